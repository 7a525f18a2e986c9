/*
 * Singleton whose toString returns "kotlin.Unit", the same text Kotlin's Unit prints.
 */
package unnamed

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
