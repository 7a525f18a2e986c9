/*
 * Carries a Boolean as UiResult data, also exposed as value.
 */
package unnamed

class VoicemailNoRecordingEvent(flag: Boolean) : UiResult.Data<Boolean>(flag) {
    @JvmField
    val value: Boolean = data

}
