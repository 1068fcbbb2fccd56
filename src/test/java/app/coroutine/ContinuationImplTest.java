/*
 * Tests ContinuationImpl.releaseIntercepted with a hand-made interceptor that passes continuations
 * through unchanged and records the last one released to it. completion builds a continuation that
 * only supplies a context, and continuation wraps it in an anonymous ContinuationImpl whose
 * invokeSuspend echoes its input. The test sets the intercepted field by hand, then checks that
 * the value goes to the interceptor found in the context and is replaced by
 * CompletedContinuation.INSTANCE. With an empty context the same marker is set even though no
 * interceptor exists.
 */
package app.coroutine;

import static org.junit.Assert.*;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContinuationImplTest {
    /**
     * Registered under ContinuationInterceptor.Key so a context lookup finds it. As a context
     * element it is also a whole context by itself, which is why it can be passed directly as the
     * context.
     */
    static class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Continuation<?> released;
        Interceptor() { super(ContinuationInterceptor.Key); }
        @SuppressWarnings("unchecked")
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> c) { return (Continuation<T>) c; }
        public void releaseInterceptedContinuation(Continuation<?> c) { released = c; }
    }

    static Continuation<Object> completion(CoroutineContext context) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() { return context; }
            public void resumeWith(Object result) { }
        };
    }

    static ContinuationImpl continuation(CoroutineContext context) {
        return new ContinuationImpl(completion(context)) {
            protected Object invokeSuspend(Object result) { return result; }
        };
    }

    @Test
    public void releaseHandsInterceptedToInterceptorThenMarksReleased() {
        Interceptor interceptor = new Interceptor();
        ContinuationImpl c = continuation(interceptor);
        Continuation<Object> intercepted = completion(interceptor);
        // Set by hand so releaseIntercepted has a real continuation to hand back instead of its
        // starting state.
        c.intercepted = intercepted;
        c.releaseIntercepted();
        assertSame(intercepted, interceptor.released);
        assertSame(CompletedContinuation.INSTANCE, c.intercepted);
        // The context is the interceptor element itself, so getContext returns that same object.
        assertSame(interceptor, c.getContext());

        // nothing intercepted: nothing handed back, no interceptor needed
        ContinuationImpl idle = continuation(EmptyCoroutineContext.INSTANCE);
        idle.releaseIntercepted();
        assertSame(CompletedContinuation.INSTANCE, idle.intercepted);
    }
}
