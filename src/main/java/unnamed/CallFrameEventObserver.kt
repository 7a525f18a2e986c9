/*
 * Turns each observed call-frame event into a screen-opening lambda on the swipe action bar
 * fragment. For every event except Dismiss and None, the lambda is first stored in the fragment's
 * onPermissionGranted and then updateIfPermitted is called. When that call returns false, the
 * lambda runs at once. Event fields such as callId, isVideoCall and videoType go into the lambda.
 */
package unnamed

import com.torrovo.circuit.ncm.swipebar.view.ShowEstablishedCallLambda
import com.torrovo.circuit.ncm.swipebar.view.ShowJoinedGroupCallLambda
import com.torrovo.circuit.ncm.swipebar.view.ShowOutgoingDirectCallLambda
import com.torrovo.circuit.ncm.swipebar.view.ShowOutgoingGroupCallLambda
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import androidx.lifecycle.Observer

/**
 * Reacts to each CallFrameEvent by opening its call screen once the call permissions are granted.
 */
class CallFrameEventObserver<T>(val fragment: SwipeActionBarFragment) :
    Observer<T> {

    override fun onChanged(value: T) {
        // A null value does nothing; a non-null value that is not a CallFrameEvent throws
        // ClassCastException.
        val state = value as CallFrameEvent?
        fragment.run {
            // Inside this block, this is the event, so callId and isVideoCall below come from the
            // event, while onPermissionGranted and updateIfPermitted resolve on the fragment.
            state?.run {
                when (this) {
                    is CallFrameEvent.Ongoing -> {
                        onPermissionGranted = ShowEstablishedCallLambda(fragment, callId, isVideoCall)
                        // The lambda is assigned before updateIfPermitted is called, so it is
                        // already in place whatever that call does; on a false result it is
                        // invoked directly.
                        if (!updateIfPermitted()) onPermissionGranted?.invoke()
                    }

                    is CallFrameEvent.Connecting -> {
                        // Connecting opens the same established-call screen as Ongoing, using the
                        // event's own callId and isVideoCall.
                        onPermissionGranted = ShowEstablishedCallLambda(fragment, callId, isVideoCall)
                        if (!updateIfPermitted()) onPermissionGranted?.invoke()
                    }

                    is CallFrameEvent.Direct -> {
                        onPermissionGranted = ShowOutgoingDirectCallLambda(fragment, videoType)
                        if (!updateIfPermitted()) onPermissionGranted?.invoke()
                    }

                    // Join and Other are matched by equality rather than by is, and their lambdas
                    // take only the fragment.
                    CallFrameEvent.Join -> {
                        onPermissionGranted = ShowJoinedGroupCallLambda(fragment)
                        if (!updateIfPermitted()) onPermissionGranted?.invoke()
                    }

                    CallFrameEvent.Other -> {
                        onPermissionGranted = ShowOutgoingGroupCallLambda(fragment)
                        if (!updateIfPermitted()) onPermissionGranted?.invoke()
                    }

                    // These two events leave onPermissionGranted unchanged and call nothing on the
                    // fragment.
                    CallFrameEvent.Dismiss, CallFrameEvent.None -> {
                        // no-op
                    }
                }
            }
        }
    }
}
