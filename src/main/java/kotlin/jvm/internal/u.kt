package kotlin.jvm.internal

public object u {

    @JvmStatic
    public fun a(value: Any?): Collection<*>? {
        // A value with marker a but not marker b is rejected as MutableCollection even though it
        // is a Collection.
        if (value is kotlin.jvm.internal.markers.a && value !is kotlin.jvm.internal.markers.b) {
            c(value, "kotlin.collections.MutableCollection")
        }
        try {
            return value as Collection<*>?
        } catch (e: ClassCastException) {
            androidx.versionedparcelable.a.q(e, u::class.java.name)
            throw e
        }
    }

    /**
     * Passes null through unchanged. Any other value must implement kotlin.a and report exactly
     * this arity. Example: an l object with arity 2 maps to 1 and throws.
     */
    @JvmStatic
    public fun b(value: Any?, arity: Int): Any? {
        // The arity of the function object, or -1 when it is of no known function type
        if (value != null && (value !is kotlin.a<*> || when (value) {
                is f<*> -> value.arity
                is kotlin.jvm.functions.a<*> -> 0
                is kotlin.jvm.functions.l<*, *> -> 1
                is kotlin.jvm.functions.p<*, *, *> -> 2
                is kotlin.jvm.functions.q<*, *, *, *> -> 3
                is kotlin.jvm.functions.r<*, *, *, *, *> -> 4
                is kotlin.jvm.functions.s<*, *, *, *, *, *> -> 5
                is kotlin.jvm.functions.t<*, *, *, *, *, *, *> -> 6
                is kotlin.jvm.functions.u<*, *, *, *, *, *, *, *> -> 7
                is kotlin.jvm.functions.v<*, *, *, *, *, *, *, *, *> -> 8
                is kotlin.jvm.functions.w<*, *, *, *, *, *, *, *, *, *> -> 9
                is kotlin.jvm.functions.b<*, *, *, *, *, *, *, *, *, *, *> -> 10
                is kotlin.jvm.functions.c<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
                is kotlin.jvm.functions.d<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
                is kotlin.jvm.functions.e<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
                is kotlin.jvm.functions.f<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
                is kotlin.jvm.functions.g<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
                is kotlin.jvm.functions.h<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
                is kotlin.jvm.functions.i<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
                is kotlin.jvm.functions.j<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
                is kotlin.jvm.functions.k<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
                is kotlin.jvm.functions.m<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
                is kotlin.jvm.functions.n<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
                is kotlin.jvm.functions.o<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
                else -> -1
            } != arity)
        ) {
            // Unknown function types map to -1, so they never match a non-negative arity.
            c(value, "kotlin.jvm.functions.Function$arity")
        }
        return value
    }

    /**
     * Returns Nothing, so control never continues past a call to it.
     */
    @JvmStatic
    public fun c(value: Any?, className: String): Nothing {
        // The message names the runtime class, or "null", e.g. "java.lang.String cannot be cast to
        // kotlin.jvm.functions.Function2".
        val exception = ClassCastException("${if (value == null) "null" else value::class.java.name} cannot be cast to $className")
        androidx.versionedparcelable.a.q(exception, u::class.java.name)
        throw exception
    }
}
