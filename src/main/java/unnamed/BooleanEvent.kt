package unnamed

/**
 * Takes a nullable Boolean, unlike VoicemailEnabledEvent, whose argument is non-null.
 */
class BooleanEvent(b: Boolean?): UiResult.Data<Boolean?>(b) {
 val value = data
}
