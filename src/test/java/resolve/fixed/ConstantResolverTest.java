/*
 * Checks that a ConstantResolver returns the exact EventListener it was built with, the same
 * instance on two successive create calls, each given null.
 */
package resolve.fixed;

import static org.junit.Assert.assertSame;

import okhttp3.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantResolverTest {
    @Test
    public void returnsItsDelegateForEveryCall() {
        EventListener delegate = new EventListener() { };
        ConstantResolver resolver = new ConstantResolver(delegate);
        assertSame(delegate, resolver.create(null));
        assertSame(delegate, resolver.create(null));
    }
}
