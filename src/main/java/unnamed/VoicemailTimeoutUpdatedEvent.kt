/*
 * Wraps an Int as UiResult data, also exposed as x.
 */
package unnamed

class VoicemailTimeoutUpdatedEvent(i: Int) : UiResult.Data<Int>(i) {
    val x: Int = data

}
