/*
 * Stores the completion's coroutine context when constructed and uses it to answer getContext. On
 * release, it uses the same context to find the ContinuationInterceptor, hands that interceptor
 * the intercepted continuation, and then marks this continuation with the completed sentinel.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlin.jvm.internal.Intrinsics;

/**
 * A continuation that keeps the context of its completion and, when released, hands its
 * intercepted continuation back to the context's interceptor.
 */
public abstract class ContinuationImpl extends BaseContinuationImpl {

    public final CoroutineContext context;

    public transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
        // A null completion leaves context null, so getContext then fails its not-null check, as
        // does releaseIntercepted whenever an intercepted continuation is set.
        this.context = completion!=null ? completion.getContext() : null;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is handed back when no continuation was intercepted or when interception
        // returned this object itself.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.context;
            Intrinsics.checkNotNull(context);
            ContinuationInterceptor contInt = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(contInt);
            contInt.releaseInterceptedContinuation(intercepted);
        }
        // marks this continuation as released
        this.intercepted=CompletedContinuation.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }
}
