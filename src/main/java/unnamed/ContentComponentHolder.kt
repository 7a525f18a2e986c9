/*
 * Process-wide mutable slot for the content component, which stays null until assigned.
 */
package unnamed

object ContentComponentHolder {
    var component: ContentComponent? = null
}
