/*
 * A no-argument callback that opens CallActivity to join the group call of the fragment's
 * conversation, and does nothing when no activity is attached.
 */
package com.torrovo.circuit.ncm.swipebar.view

import com.torrovo.circuit.activities.CallActivity

internal class ShowJoinedGroupCallLambda(private val fragment: SwipeActionBarFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.apply {
            startActivity(CallActivity.IntentFactory.createJoinGroupCallIntent(fragment.requireActivity(), fragment.convId))
        }
    }
}
