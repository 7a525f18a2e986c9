/*
 * Callback that receives a boolean preference's key and its new value.
 */
package unnamed

interface PreferenceListener {
    fun onValueChanged(key: String, value: Boolean)
}
