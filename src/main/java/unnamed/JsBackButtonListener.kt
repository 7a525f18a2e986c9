/*
 * Callback with a single change notification method.
 */
package unnamed

interface JsBackButtonListener {

    fun notifyChanged()

}
