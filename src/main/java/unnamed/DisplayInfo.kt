/*
 * Contract for items that expose a title and a subtitle text.
 */
package unnamed

interface DisplayInfo {
    val title: String
    val subtitle: String
}
