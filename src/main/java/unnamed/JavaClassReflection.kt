/*
 * Type provider over a plain Java class; equality and hashing use only that class and ignore
 * moduleName.
 */
package unnamed

class JavaClassReflection(
        val javaClass: Class<*>,
        moduleName: String
) : TypedClassProvider {
    override fun getType(): Class<*> = javaClass

    override fun equals(other: Any?) = other is JavaClassReflection && javaClass == other.javaClass

    override fun hashCode() = javaClass.hashCode()

    override fun toString() = "$javaClass (Kotlin reflection is not available)"
}
