/*
 * UI result wrapping a non-null Boolean, exposed as flag.
 */
package unnamed

class VoicemailEnabledEvent(b: Boolean) : UiResult.Data<Boolean>(b) {
    val flag: Boolean = data
}
