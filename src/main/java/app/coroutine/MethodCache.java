/*
 * Groups three reflected Method references into an immutable MethodSet, alongside a mutable static
 * slot for a cached set and a constant set whose three methods are all null.
 */
package app.coroutine;

import java.lang.reflect.Method;

/**
 * Holds a cached set of reflected methods.
 */
public final class MethodCache {

    public static MethodSet cache;

    public static final MethodSet empty=new MethodSet(null, null, null);

    public static final class MethodSet {

        public final Method firstMethod;
        public final Method secondMethod;
        public final Method thirdMethod;

        public MethodSet(Method firstMethod, Method secondMethod, Method thirdMethod) {
            this.firstMethod=firstMethod;
            this.secondMethod=secondMethod;
            this.thirdMethod=thirdMethod;
        }
    }
}
