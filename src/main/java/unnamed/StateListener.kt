/*
 * Callback pair notified when something is shown and when it is hidden.
 */
package unnamed

interface StateListener {
    fun onShow()
    fun onHide()
}
