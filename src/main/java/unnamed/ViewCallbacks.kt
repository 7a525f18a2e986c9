/*
 * View contract for showing loading and reacting to cancel or submit.
 */
package unnamed

interface ViewCallbacks {
    fun setLoading(loading: Boolean)

    fun onCancel()

    fun onSubmit()
}
