package kotlin.jvm.internal

import java.io.Serializable

/**
 * Arity is fixed here; u.beforeCheckcastToFunctionOfArity compares it for FunctionBase values.
 */
public abstract class i<out R>(override val arity: Int) : FunctionBase<R>, Serializable {

    override fun toString(): String = Reflection.renderLambdaToString(this)
}
