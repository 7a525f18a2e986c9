/*
 * Turns routing results from ConversationRouteVM into navigation on MainActivity, such as opening
 * a profile, a conversation, a space topic, the dial pad, a browser or a dialog. The handler keeps
 * no state of its own. Every branch reads or changes only the activity it was built with, through
 * its navController, fragment manager, view models and intent. So accept should run only while
 * that activity is alive. The RegistrationCompleteResult branch loops back by asking
 * conversationRouteVM to check the activity's current intent again.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.invalidlink.InvalidLinkActivity
import com.torrovo.circuit.ncm.selector.ConversationRouteVM.Result
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment
import unnamed.InfoDialogFragment

/**
 * Maps each Result to one navigation step on the activity. Result kinds not listed below are
 * ignored without any effect.
 */
class ConversationRouteHandler(val activity: MainActivity) : Consumer<Result?> {

    override fun accept(o: Result?) {
        // A null result causes no navigation and no logging.
        if (o == null) return
        // The when is deliberately non-exhaustive, so new Result subtypes fall through
        // silently until a branch is added.
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (o) {
            is Result.DirectConversationResult -> activity.startUserProfile(id = o.userId)
            is Result.GuestUrlResult -> activity.startGuestSignInToEvent(
                    
                    Intent.ACTION_VIEW,
                    Uri.parse(o.url),
                    promptText = ""
            )
            is Result.GuestPromptResult -> activity.startGuestSignInToEvent(
                
                Intent.ACTION_VIEW,
                Uri.parse(o.url),
                promptText = o.text
            )
            is Result.ConversationFlaggedResult -> {
                val conversationData = o.conversationData
                // A flagged conversation opens with notify false. Autoplay follows isTelephony,
                // the result's flag is passed through as flags, and the token is empty.
                activity.navigateToConversation(
                    
                    conversationData.conversationId,
                    conversationData.title,
                    conversationData.type,
                    conversationData.peerUserId,
                    conversationData.peerUserPresenceState,
                    notify = false,
                    isSupport = conversationData.isSupportConv,
                    autoPlay = conversationData.isTelephony,
                    flags = o.flag,
                    isTemporaryConversation = conversationData.isTemporaryConversation,
                    token = ""
                )
            }
            is Result.ConversationOpenResult -> {
                val conversationData = o.conversationData
                // Logged under the MainActivity tag with title and id; a conversation titled Team
                // with id c1 logs "Notification: Team[c1]".
                AppLogger.info("MainActivity", "Notification: " + conversationData.title + "[" + conversationData.conversationId + "]")
                // Unlike the flagged case, notify is true while autoPlay and flags are both false.
                activity.navigateToConversation(
                    
                    conversationData.conversationId,
                    conversationData.title,
                    conversationData.type,
                    conversationData.peerUserId,
                    conversationData.peerUserPresenceState,
                    notify = true,
                    isSupport = conversationData.isSupportConv,
                    autoPlay = false,
                    flags = false,
                    isTemporaryConversation = conversationData.isTemporaryConversation,
                    token = ""
                )
            }

            is Result.SpaceIdResult -> activity.run {
                // Switches to the spaces screen and selects the space before reporting that its
                // topic could not be retrieved, so the dialog appears over that space.
                navController.navigate(R.id.spacesFragment, null, null)
                selectSpace(o.id)
                val message = getString(R.string.res_FailedToRetrieveTopic)
                val fragmentManager = supportFragmentManager
                // a dialog cannot be shown once the state has been saved
                if (!fragmentManager.isStateSaved) {
                    InfoDialogFragment.newInstance("", message).show(fragmentManager, null)
                }
            }
            is Result.SpaceTopicResult -> {
                activity.navController.navigate(R.id.spacesFragment, null, null)
                activity.selectSpace(o.id)
                // Same navigation as the space-id case, but topic and reply go to the shared
                // spaces view model instead of an error dialog.
                activity.spacesSharedVM.run { openSpaceTopic(o.id, o.topic, o.reply) }
            }
            is Result.NoSpaceResult -> activity.run {
                navController.navigate(R.id.spacesFragment, null, null)
                // No dialog here; the space is only shown.
                selectSpace(o.id)
            }
            is Result.UrlResult -> {
                val url = o.url
                AppLogger.info("ActivityUtil", "Start default browser to open URI = '%s' out of %s", url,
                        activity.javaClass.simpleName)
                // Aims at the default browser package first; NEW_TASK lets the browser start in
                // its own task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setPackage(ConversationUtils.getDefaultBrowserPackageName(activity))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLogger.info("ActivityUtil", "Unable to open uri in default browser, showing browser picker dialog")
                    // Clearing the package makes the intent implicit, so any app that handles the
                    // URI can be offered.
                    intent.setPackage(null)
                    try {
                        activity.startActivity(intent)
                    } catch (e2: ActivityNotFoundException) {
                        // With no handler at all, the failure is only logged and the user sees
                        // nothing.
                        AppLogger.error("ActivityUtil", "Device doesn't have apps that could handle URI = '%s'", url)
                    }
                }
            }
            is Result.DialResult -> {
                // Adds the dial pad over the whole content area with the tag DialPadFragment and a
                // slide-up animation, placing it on the back stack.
                activity.addFragmentInBackStackWithAnimation(
                    
                    DialPadFragment.newInstance(o.tel),
                    android.R.id.content, 
                        "DialPadFragment",
                        R.anim.slide_from_bottom_to_top)
            }

            is Result.DialUrlResult -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(o.url)))
            }
            is Result.LinkResult -> {
                // ACTION_SENDTO passes the URI to an app that sends to that address.
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(o.url)))
            }
            is Result.ConversationCallResult -> {
                val conversation = o.conversation
                // Peer id and presence are null when the conversation has no peer user; the
                // result's topic is passed through.
                val intent = createConversationFeedIntent(activity, ActionNames.SHOW_CONVERSATION_ACTION, conversation.convId,
                        ConversationUtils.getConversationTitle(conversation, activity.appResources), conversation.type,
                        conversation.peerUser?.userId, conversation.peerUser?.userPresenceState, false,
                        conversation.isSupportConv, false, false, o.topic, false)
                // The call type travels as an extra on the conversation intent.
                intent.putExtra(IntentExtras.callType, o.callType)
                activity.startActivity(intent)
            }
            is Result.FlagsResult -> {
                activity.showCallLog(o.firstFlag, o.secondFlag)
            }
            is Result.ErrorResult -> {
                val intent = activity.intent
                // The flag is written into the activity's own intent, which is the same object
                // that HideDialogAction receives for the dialog button.
                intent.putExtra("IS_DIALOG_CASE", true)
                CoroutineUtils.showDialog(activity, "", o.message, CallbackOnClickListener(HideDialogAction(intent)))
            }
            is Result.RegistrationCompleteResult -> activity.conversationRouteVM.checkIntentAction(
                activity.intent.action, activity.intent.dataString, activity.intent.extras)

            is Result.InvalidLinkResult -> {
                // NO_HISTORY keeps the invalid-link screen out of the back stack once the user
                // leaves it.
                activity.startActivity(Intent(activity, InvalidLinkActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))
            }
        }
    }
}
