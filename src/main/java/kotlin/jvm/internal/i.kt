package kotlin.jvm.internal

import java.io.Serializable

/**
 * Arity is fixed here; u.b compares it for f values.
 */
public abstract class i<out R>(override val arity: Int) : f<R>, Serializable {

    override fun toString(): String = s.a.a(this)
}
