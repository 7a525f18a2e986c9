/*
 * An Observer that refreshes the guest conversation feed screen each time a Conversation value
 * arrives; null values are ignored. It hides the title for some calls and shows or updates the
 * swipe action bar. It then reads the title and, for direct conversations, the presence state from
 * the fragment arguments into guestFeedEvents, and passes that object to the host activity to
 * style the action bar. The fragment's binding must exist and its activity must be a
 * BaseExtensionActivity, or the update throws.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.view.ConversationGuestFeedFragment
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.UserPresenceState
import androidx.lifecycle.Observer

internal class ConversationFeedUpdater<T>(
    private val fragment: ConversationGuestFeedFragment
) : Observer<T> {

    override fun onChanged(t: T) {
        if (t != null) {
            // This is an unchecked cast: any non-null value that is not a Conversation throws
            // ClassCastException.
            val conversationData = t as Conversation

            val isTitleRequired = conversationData.call.let {
                if (it != null) {
                    // This is true only when all three hold; for example, a large guest-invite
                    // call that allows pulling keeps the title visible.
                    return@let it.isLarge && it.isGuestInvite && !it.isPullAllowed
                } else {
                    return@let false
                }
            }
            // requireNotNull throws IllegalArgumentException if the binding is already gone.
            requireNotNull(fragment.mBinding).title.visibility =
                if (isTitleRequired) View.GONE else View.VISIBLE

            val swipeActionBarFragment: SwipeActionBarFragment? = fragment.swipeActionBarFragment
            // With no swipe bar yet, one is launched into swipe_action_bar_holder; otherwise the
            // existing bar only refreshes its call frame.
            if (swipeActionBarFragment == null) {
                SwipeActionBarFragment.Launcher.show(
                    fragment, R.id.swipe_action_bar_holder, conversationData
                )
            } else {
                swipeActionBarFragment.updateSwipeCallFrame()
            }

            // action bar title from the fragment arguments
            fragment.guestFeedEvents.title = (
                fragment.argsHelper?.args?.getString(IntentExtras.conversationTitle, "") ?: ""
            )

            val guestFeedActionBarStyleLiveData = fragment.guestFeedEvents

            // Missing arguments give null here, so the presence step is skipped, just as it is for
            // non-direct types.
            val conversationType =
                fragment.argsHelper?.args?.getSerializable(IntentExtras.conversationType) as Conversation.ConversationType?
            if (conversationType == Conversation.ConversationType.DIRECT) {
                val userPresenceState: UserPresenceState? =
                    fragment.argsHelper?.args?.getSerializable(IntentExtras.userPresenceState) as UserPresenceState?
                val isOptedOut: Boolean = userPresenceState?.isOptedOut ?: false
                // A missing state falls back to OFFLINE, but an opted-out user gets null; for
                // example, ONLINE with isOptedOut true sets null.
                val userPresenceState1 = userPresenceState?.state ?: PresenceState.OFFLINE
                guestFeedActionBarStyleLiveData.setPresenceState(if (isOptedOut) null else userPresenceState1)
            }
            val activity = fragment.activity
            // A detached fragment (null activity) also throws here, and the message then names the
            // actual class as null.
            val host = activity as? BaseExtensionActivity
                ?: throw ClassCastException(
                    "Expected value type " + BaseExtensionActivity::class.java.canonicalName +
                        ". Actual is " + activity?.javaClass?.canonicalName
                )
            host.applyActionBarStyle(guestFeedActionBarStyleLiveData)
        }
    }
}
