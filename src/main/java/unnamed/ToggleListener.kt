/*
 * Callback reporting that the toggle at a position changed its enabled state.
 */
package unnamed

interface ToggleListener {
    fun onChanged(position: Int, enabled: Boolean)
}
