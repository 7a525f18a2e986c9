/*
 * Carries a TranscriptionFakeCall as UiResult data and exposes that same object as fakeCall.
 */
package unnamed

/**
 * [UiResult.Data] wrapper around [TranscriptionFakeCall].
 */
class TranscriptionInfoEvent(call: TranscriptionFakeCall) : UiResult.Data<TranscriptionFakeCall>(call) {


    @JvmField
    val fakeCall: TranscriptionFakeCall = data

}
