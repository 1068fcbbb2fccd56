// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): native loader builder.
package g4;

import android.os.RemoteException;

import f5.wx;

public class c0_2 {
    private f3_2 adListener;

    public void C2(wx nativeAdListener) throws RemoteException {
    }

    public void L2(f3_2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public q2_2 a() throws RemoteException {
        return new q2_2(new r2_2(adListener));
    }
}
