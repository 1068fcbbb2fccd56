package resolve.fixed;

import static org.junit.Assert.assertSame;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantResolverTest {
    @Test
    public void returnsItsDelegateForEveryCall() {
        EventListener delegate = new EventListener() { };
        ConstantResolver resolver = new ConstantResolver(delegate);
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(resolver).build();
        assertSame(delegate, resolver.create(client.newCall(new Request.Builder().url("http://localhost/a").build())));
        assertSame(delegate, resolver.create(client.newCall(new Request.Builder().url("http://localhost/b").build())));
    }
}
