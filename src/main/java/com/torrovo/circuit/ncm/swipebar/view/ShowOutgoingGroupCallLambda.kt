/*
 * A no-argument callback that opens CallActivity for an outgoing group call in the fragment's
 * conversation, and does nothing when no activity is attached.
 */
package com.torrovo.circuit.ncm.swipebar.view

import com.torrovo.circuit.activities.CallActivity

internal class ShowOutgoingGroupCallLambda(private val fragment: SwipeActionBarFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.apply {
            startActivity(CallActivity.IntentFactory.createOutgoingGroupCallIntent(fragment.requireActivity(), fragment.convId))
        }
    }
}
