/*
 * Result that is either Empty or carries a single Int value.
 */
package unnamed

sealed class Outcome {
    object Empty : Outcome()
    class Value(val value: Int) : Outcome()
}
