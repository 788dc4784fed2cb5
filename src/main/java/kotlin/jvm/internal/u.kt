/*
 * Runtime cast checks for Kotlin-only views of a value, a mutable collection or a function of a
 * given arity. Every failure ends in a ClassCastException that names the target type. Before it is
 * thrown, that exception is passed to Intrinsics.sanitizeStackTrace with this object's class name.
 * throwCce builds the message, and the two check methods call it when a check fails.
 */
package kotlin.jvm.internal

public object u {

    @JvmStatic
    public fun asMutableCollection(value: Any?): Collection<*>? {
        // A value with KMappedMarker but not KMutableCollection is rejected as MutableCollection
        // even though it is a Collection.
        if (value is kotlin.jvm.internal.markers.KMappedMarker && value !is kotlin.jvm.internal.markers.KMutableCollection) {
            throwCce(value, "kotlin.collections.MutableCollection")
        }
        // A null value passes, since the cast is to a nullable Collection. A value that is not a
        // Collection fails the cast here.
        try {
            return value as Collection<*>?
        } catch (e: ClassCastException) {
            // The failure is caught only so it gets the same sanitizing as throwCce, and then the
            // same exception object is rethrown.
            Intrinsics.sanitizeStackTrace(e, u::class.java.name)
            throw e
        }
    }

    /**
     * Passes null through unchanged. Any other value must implement kotlin.Function and report
     * exactly this arity. Example: a Function1 object with arity 2 maps to 1 and throws.
     */
    @JvmStatic
    public fun beforeCheckcastToFunctionOfArity(value: Any?, arity: Int): Any? {
        // The arity of the function object, or -1 when it is of no known function type
        if (value != null && (value !is kotlin.Function<*> || when (value) {
                is FunctionBase<*> -> value.arity
                is kotlin.jvm.functions.Function0<*> -> 0
                is kotlin.jvm.functions.Function1<*, *> -> 1
                is kotlin.jvm.functions.Function2<*, *, *> -> 2
                is kotlin.jvm.functions.Function3<*, *, *, *> -> 3
                is kotlin.jvm.functions.Function4<*, *, *, *, *> -> 4
                is kotlin.jvm.functions.Function5<*, *, *, *, *, *> -> 5
                is kotlin.jvm.functions.Function6<*, *, *, *, *, *, *> -> 6
                is kotlin.jvm.functions.Function7<*, *, *, *, *, *, *, *> -> 7
                is kotlin.jvm.functions.Function8<*, *, *, *, *, *, *, *, *> -> 8
                is kotlin.jvm.functions.Function9<*, *, *, *, *, *, *, *, *, *> -> 9
                is kotlin.jvm.functions.Function10<*, *, *, *, *, *, *, *, *, *, *> -> 10
                is kotlin.jvm.functions.Function11<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
                is kotlin.jvm.functions.Function12<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
                is kotlin.jvm.functions.Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
                is kotlin.jvm.functions.Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
                is kotlin.jvm.functions.Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
                is kotlin.jvm.functions.Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
                is kotlin.jvm.functions.Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
                is kotlin.jvm.functions.Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
                is kotlin.jvm.functions.Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
                is kotlin.jvm.functions.Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
                is kotlin.jvm.functions.Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
                is kotlin.jvm.functions.Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
                else -> -1
            } != arity)
        ) {
            // FunctionBase is tested first, so its reported arity wins even if the object also
            // implements a FunctionN interface. A Function that matches none of the cases counts
            // as -1, so it fails for any non-negative arity. Example: arity 3 names
            // kotlin.jvm.functions.Function3 in the message.
            throwCce(value, "kotlin.jvm.functions.Function$arity")
        }
        // On success the same object is returned unchanged, ready for the caller's cast.
        return value
    }

    @JvmStatic
    public fun throwCce(value: Any?, className: String): Nothing {
        // Example: a null value with "kotlin.jvm.functions.Function2" gives "null cannot be cast
        // to kotlin.jvm.functions.Function2". Otherwise the value's runtime class name comes
        // first.
        val exception = ClassCastException("${if (value == null) "null" else value::class.java.name} cannot be cast to $className")
        Intrinsics.sanitizeStackTrace(exception, u::class.java.name)
        // The return type Nothing tells the compiler this never returns, so callers need no code
        // after the call.
        throw exception
    }
}
