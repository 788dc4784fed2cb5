/*
 * Wraps a Java class as a declaration container with no Kotlin reflection behind it. Equality and
 * hash follow the wrapped class, and reading members always throws.
 */
package kotlin.jvm.internal

public class m(override val jClass: Class<*>) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?): Boolean = other is m && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"

    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw kotlin.jvm.KotlinReflectionNotSupportedError()
}
