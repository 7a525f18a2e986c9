/*
 * Opens CallActivity to pull a remote call into the fragment's conversation. Unlike the other
 * callbacks, it builds the intent itself, passing the pull-remote UI state value and the
 * conversation id as extras.
 */
package com.torrovo.circuit.ncm.swipebar.view

import android.content.Intent
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.common.util.call.UiCallState
import unnamed.IntentExtras

internal class ShowPulledCallLambda(private val fragment: SwipeActionBarFragment): () -> Unit {

    override fun invoke() {
        fragment.activity?.apply {
            startActivity(
                Intent(fragment.activity, CallActivity::class.java)
                    .putExtra(IntentExtras.uiCallState, UiCallState.PULL_REMOTE_CALL.value)
                    .putExtra(IntentExtras.CONVERSATION_ID, fragment.convId))
        }
    }
}
