// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): background load task.
package g4;

import android.os.RemoteException;

public class d2_2 implements Runnable {
    private final z3.d_2 loader;
    private final c2_2 request;

    public d2_2(z3.d_2 loader, c2_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.c.F3(loader.a.a(loader.b, request));
        } catch (RemoteException e) {
            f5.v20.e("Failed to load ad.", e);
        }
    }
}
