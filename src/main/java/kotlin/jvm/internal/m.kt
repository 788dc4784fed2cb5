package kotlin.jvm.internal

public class m(jClass: Class<*>) : c {

    @JvmField
    val a_4: Class<*> = jClass

    /**
     * Equality and hash use only the wrapped Class object.
     */
    override fun equals(other: Any?): Boolean = other is m && a_4 == other.a_4

    override fun hashCode(): Int = a_4.hashCode()

    override fun toString(): String = a_4.toString() + " (Kotlin reflection is not available)"

    override fun a(): Class<*> = a_4
}
