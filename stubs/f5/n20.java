// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): background executor (runs on the main looper).
package f5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class n20 {
    public static final Executor b = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private n20() {
    }
}
