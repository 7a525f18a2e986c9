/*
 * Rx filter that updates the repository's recording state from each event's call; a null call
 * gives false.
 */
package unnamed

import rx.functions.Func1

class CallFilter(private val owner: SelectorManager) : Func1<CallRecordingInfoReceivedEvent, Boolean> {
    override fun call(event: CallRecordingInfoReceivedEvent) = event.call?.let { owner.repository.updateRecordingState(it) } ?: false
}
