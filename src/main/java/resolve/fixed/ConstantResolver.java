/*
 * OkHttp EventListener.Factory that returns the single listener given at construction for every
 * call, so all calls report events to that one shared listener.
 */
package resolve.fixed;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Returns the same value for every request.
 */

public final class ConstantResolver implements EventListener.Factory {

    public final EventListener delegate;

    public ConstantResolver (EventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final EventListener create (Call request) {
        // The call argument is ignored, and no new listener is ever created.
        return delegate;
    }

}
