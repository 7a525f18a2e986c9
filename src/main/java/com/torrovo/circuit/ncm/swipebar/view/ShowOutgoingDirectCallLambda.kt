/*
 * Starts an outgoing direct call by first recording the chosen local video type on the call video
 * manager, then opening CallActivity for the fragment's conversation.
 */
package com.torrovo.circuit.ncm.swipebar.view

import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.common.VideoType

internal class ShowOutgoingDirectCallLambda(private val fragment: SwipeActionBarFragment, private val localVideoType: VideoType) : () -> Unit {

    override fun invoke() {
        // The video type is stored only if camera permission was granted in
        // onRequestPermissionsResult; otherwise the manager keeps its current value.
        if (fragment.videoPermissionGranted) {
            fragment.callVideoManager.currentVideoTypeValue = localVideoType
        }
        fragment.activity?.apply {
            startActivity(CallActivity.IntentFactory.createOutgoingCallIntent(fragment.requireActivity(), fragment.convId))
        }
    }
}
