/*
 * Lifecycle listener adding start, stop, resume, call-forwarding view binding and release.
 */
package unnamed

interface StateListener2 : StateListener
{
    fun onStart()
    fun onStop()
    fun onResume()
    fun bind(viewCallbacks: CallForwardingViewCallbacks)
    fun release()
}
