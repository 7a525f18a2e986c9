/*
 * View contract for a call summary: shows its text and toggles in-progress, topic and
 * participants.
 */
package unnamed

import android.text.Spanned

interface ViewRef {
    fun showCallSummary(summary: String, startTime: String, participants: Spanned)
    fun isCallActive(): Boolean
    fun setCallInProgress(callInProgress: Boolean)
    fun setTopicVisible(visible: Boolean)
    fun setParticipantsVisible(visible: Boolean)
}
