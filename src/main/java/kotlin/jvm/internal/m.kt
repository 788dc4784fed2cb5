package kotlin.jvm.internal

public class m(jClass: Class<*>) : ClassBasedDeclarationContainer {

    @JvmField
    val a_4: Class<*> = jClass

    /**
     * Equality and hash use only the wrapped Class object.
     */
    override fun equals(other: Any?): Boolean = other is m && a_4 == other.a_4

    override fun hashCode(): Int = a_4.hashCode()

    override fun toString(): String = a_4.toString() + " (Kotlin reflection is not available)"

    override val jClass: Class<*> get() = a_4

    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw kotlin.jvm.KotlinReflectionNotSupportedError()
}
