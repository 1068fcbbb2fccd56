package resolve.fixed;

import q8.f_2;
import q8.s_2;

/**
 * Returns the same value for every request.
 */

public final class ConstantResolver implements s_2.b_2 {

    public final s_2 delegate;

    public ConstantResolver (s_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final s_2 a (f_2 request) {
        return delegate;
    }

}
