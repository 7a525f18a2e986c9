/*
 * Holds one shared, named sentinel object representing a false condition.
 */
package unnamed

object ConditionSentinels {
    val CONDITION_FALSE: Any = AngleBracketWrapper("CONDITION_FALSE")
}
