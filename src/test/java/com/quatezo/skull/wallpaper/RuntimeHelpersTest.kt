/*
 * Checks the helpers imported from kotlin.jvm.internal by their observable results only. The tests
 * expect the same instance back on a match and null for null input. On a mismatch they expect a
 * ClassCastException with an exact message, and class references of equal classes must be equal
 * with equal hash codes.
 */
package com.quatezo.skull.wallpaper

import kotlin.jvm.internal.i
import kotlin.jvm.internal.m
import kotlin.jvm.internal.u
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first commit's runtime helpers in kotlin/jvm/internal: u (casts), m (class reference), i (lambda base). */
@RunWith(RobolectricTestRunner::class)
class RuntimeHelpersTest {
    /**
     * Returns the ClassCastException message, or null when block throws nothing; any other
     * exception fails the test.
     */
    private fun castError(block: () -> Unit) = try {
        block()
        null
    } catch (e: ClassCastException) {
        e.message
    }

    @Test fun functionArityCheck() {
        val twoArgs: (Int, Int) -> Int = { a, b -> a + b }
        val threeArgs = object : i<Unit>(3) {}
        assertSame(twoArgs, u.beforeCheckcastToFunctionOfArity(twoArgs, 2))
        assertSame(threeArgs, u.beforeCheckcastToFunctionOfArity(threeArgs, 3))
        assertNull(u.beforeCheckcastToFunctionOfArity(null, 5))
        // The expected messages name the runtime class and the FunctionN interface for the
        // requested arity, so a two-parameter lambda checked as arity 1 is reported against
        // Function1.
        assertEquals("${twoArgs.javaClass.name} cannot be cast to kotlin.jvm.functions.Function1", castError { u.beforeCheckcastToFunctionOfArity(twoArgs, 1) })
        assertEquals("${threeArgs.javaClass.name} cannot be cast to kotlin.jvm.functions.Function2", castError { u.beforeCheckcastToFunctionOfArity(threeArgs, 2) })
        assertEquals("java.lang.String cannot be cast to kotlin.jvm.functions.Function0", castError { u.beforeCheckcastToFunctionOfArity("x", 0) })
    }

    @Test fun mutableCollectionCast() {
        val list = arrayListOf(1)
        assertSame(list, u.asMutableCollection(list))
        assertNull(u.asMutableCollection(null))
        assertEquals("kotlin.collections.EmptyList cannot be cast to kotlin.collections.MutableCollection", castError { u.asMutableCollection(emptyList<Int>()) })
        // For a String only part of the message is checked, namely that it names java.lang.String.
        assertEquals(true, castError { u.asMutableCollection("x") }?.contains("java.lang.String"))
    }

    @Test fun classReferenceEquality() {
        assertEquals(m(String::class.java), m(String::class.java))
        assertEquals(m(String::class.java).hashCode(), m(String::class.java).hashCode())
        assertNotEquals(m(String::class.java), m(Int::class.java))
    }
}
