package unnamed

import com.torrovo.circuit.ncm.call.IncomingCallActivity
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import androidx.lifecycle.Observer

/**
 * Reacts to each CallState by updating the fragment's swipe bar or, for an incoming call, starting
 * IncomingCallActivity.
 */
class CallStateObserver2<T>(val fragment: SwipeActionBarFragment) :
    Observer<T> {

    override fun onChanged(value: T) {
        // A null value does nothing; a non-null value that is not a CallState throws
        // ClassCastException.
        val state = value as CallState?
        fragment.run {
            state?.run {
                when (this) {
                    is CallState.Established -> {
                        // The callback is stored first, then run right here only when
                        // updateIfPermitted() returns false.
                        permissionCallback = showEstablishedCall(status, showSwipeActionBarTooltip)
                        if (!updateIfPermitted()) permissionCallback?.invoke()
                    }

                    is CallState.OutgoingDirect -> {
                        permissionCallback = showOutgoingDirectCall(videoType)
                        if (!updateIfPermitted()) permissionCallback?.invoke()
                    }

                    is CallState.Incoming -> {
                        // requireContext() throws IllegalStateException if the fragment is not
                        // attached.
                        requireContext().run {
                            startActivity(
                                IncomingCallActivity.createIntent(
                                    this,
                                    conversationId.value,
                                    type,
                                    shouldContact
                                )
                            )
                        }
                    }

                    CallState.JoinedGroup -> {
                        permissionCallback = showJoinedGroupCall()
                        if (!updateIfPermitted()) permissionCallback?.invoke()
                    }

                    CallState.Pulled -> {
                        permissionCallback = showPulledCall()
                        if (!updateIfPermitted()) permissionCallback?.invoke()
                    }

                    CallState.OutgoingGroup -> {
                        permissionCallback = showOutgoingGroupCall()
                        if (!updateIfPermitted()) permissionCallback?.invoke()
                    }

                    CallState.None -> {
                        // no-op
                    }
                }
            }
        }
    }
}
