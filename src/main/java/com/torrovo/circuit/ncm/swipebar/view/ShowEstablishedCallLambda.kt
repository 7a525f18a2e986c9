/*
 * A no-argument callback that opens CallActivity for an established call in the fragment's
 * conversation, passing the call id and whether it is a telephony call.
 */
package com.torrovo.circuit.ncm.swipebar.view

import com.torrovo.circuit.activities.CallActivity

internal class ShowEstablishedCallLambda(private val fragment: SwipeActionBarFragment, private val callId: String, private val isTelephony: Boolean): () -> Unit {

    override fun invoke() {
        // The null check on activity guards the requireActivity call inside, so nothing starts
        // when the fragment is detached.
        fragment.activity?.apply {
            startActivity(
                CallActivity.IntentFactory.createEstablishedCallIntent(
                    fragment.requireActivity(),
                    fragment.convId,
                    callId,
                    isTelephony
                )
            )
        }
    }
}
