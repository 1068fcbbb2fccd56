// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): loader: every load ends in onAdFailedToLoad, posted to the main looper.
package g4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import z3.k_2;

public class q2_2 {
    private final r2_2 loader;

    public q2_2(r2_2 loader) {
        this.loader = loader;
    }

    public void F3(c2_2 request) throws RemoteException {
        if (loader.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader.listener.a.onAdFailedToLoad(new k_2(3, "No fill."));
            }
        });
    }
}
