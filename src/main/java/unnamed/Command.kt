/*
 * Sealed, so a when over a Command can cover all three cases without an else branch.
 */
package unnamed

sealed class Command {
    class TagChange(newTagName: String) : Command()
    object Clear : Command()
    object Reset : Command()
}
