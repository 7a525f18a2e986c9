/*
 * Hosts a screen that picks one of three fragments from its launch extras: adding people to a
 * conversation, adding people to a call, or choosing a meeting room. onCreate pulls every service
 * from the application's component before choosing the fragment, so those fields are set before
 * either listener callback can read them. As a ConversationStartedListener it opens the started
 * conversation's screen. As a ConversationChangeListener it launches the call screen with extras
 * asking to move the current call to the new conversation.
 */
package com.torrovo.circuit.ncm.conversation.participant

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment
import net.mirivio.protobuf.conversation.Conversation
import unnamed.ActionNames
import unnamed.AddParticipantToConversationFragment
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.BundleBuilder
import unnamed.CallAddParticipantFragment
import unnamed.ConversationChangeListener
import unnamed.ConversationStartedListener
import unnamed.ConversationUtils
import unnamed.IntentExtras

class ConversationAddParticipantActivity :
    BaseCircuitActivity(R.layout.activity_new_conversation),
    ConversationStartedListener,
    ConversationChangeListener {

    lateinit var conversationService: unnamed.ConversationService
    lateinit var eventBus: unnamed.EventBusWrapper

    /**
     * A null conversation is only logged and ignored. A missing peer user is logged, but the
     * conversation still opens with a null user id and presence.
     */
    override fun onConversation(conversation: Conversation?) {
        if (conversation == null) {
            AppLogger.warning(tag, "onConversationStarted: conversation is null")
            return
        }

        if (conversation.peerUser == null) {
            AppLogger.warning(tag, "onConversationStarted: peer user is null")
        }

        // Safe calls give null here when there is no peer user, so the conversation screen must
        // accept null user data.
        val userId = conversation.peerUser?.userId
        val presence = conversation.peerUser?.userPresenceState

        // Go to a conversation
        ConversationUtils.startConversationActivity(
            this,
            ActionNames.SHOW_CONVERSATION_ACTION,
            conversation.convId,
            ConversationUtils.getConversationTitle(conversation, appResources),
            conversation.type,
            userId,
            presence,
            false,
            false,
            false,
            false,
            ""
        )
    }

    // <editor-fold desc="Activity lifecycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(tag, "onCreate")

        super.onCreate(savedInstanceState)

        setupToolbar()

        // Fails fast if the application context is not a CircuitApplication, naming both the
        // expected and the actual class.
        val app = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
            )

        (app.appComponent as AppComponent).let {
            powerManagerService = it.powerManagerService
            callManager = it.circuitCallConversationManager
            conversationService = it.conversationService
            eventBus = it.getEventBusWrapper()
            appResources = it.resourceWrapper
        }

        // Runs only on first creation, so a recreated activity does not add a second fragment into
        // the container.
        if (savedInstanceState == null) {
            intent?.extras?.let {
                // With missing or empty extras nothing is added and the container stays blank.
                if (!it.isEmpty) {
                    val convId = ConversationUtils.getStringExtraOrEmpty(
                        intent,
                        IntentExtras.conversationId
                    )

                    val callId = ConversationUtils.getStringExtraOrEmpty(
                        intent,
                        IntentExtras.callId
                    )

                    // addPeople defaults to true, so only an explicit false shows the meeting-room
                    // picker. For example, extras holding only a conversation id give an empty
                    // callId and an AddParticipantToConversationFragment with just that id. A
                    // non-empty callId gives a CallAddParticipantFragment carrying both ids.
                    if (intent.getBooleanExtra(IntentExtras.addPeople, true)) {
                        val fragment =
                            if (callId.isEmpty()) AddParticipantToConversationFragment().apply {
                                arguments = BundleBuilder.bundleOf(IntentExtras.conversationId to convId)
                            }
                            else CallAddParticipantFragment().apply {
                                arguments = BundleBuilder.bundleOf(IntentExtras.conversationId to convId, IntentExtras.callId to callId)
                            }

                        ConversationUtils.showFragment(
                            this,
                            fragment,
                            id = R.id.fragment_container
                        )
                    } else {
                        // The meeting-room fragment receives both ids even when callId is empty.
                        ConversationUtils.showFragment(
                            this,
                            AddMeetingRoomFragment().apply {
                                arguments = BundleBuilder.bundleOf(
                                    IntentExtras.conversationId to convId,
                                    IntentExtras.callId to callId
                                )
                            },
                            id = R.id.fragment_container
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        AppLogger.info(tag, "onDestroy")
        super.onDestroy()
    }

    // </editor-fold>

    // <editor-fold desc="Toolbar">

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like back, and returning true marks the event as handled.
        // Other items go to the base class.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // </editor-fold>

    override fun onConversationChanged(newConversation: Conversation) {
        // Opens CallActivity as an outgoing group call with moveCall set, targeting the new
        // conversation's id. This activity is not finished here, so it stays on the back stack.
        val convId = newConversation.convId
        AppLogger.info(tag, "moveCall to conv: $convId")
        val intent = Intent(this, CallActivity::class.java)
            .putExtra(IntentExtras.conversationId, convId)
            .putExtra(IntentExtras.uiCallState, UiCallState.OUTGOING_GROUP_CALL.value)
            .putExtra(IntentExtras.moveCall, true)
        startActivity(intent)
    }

    private val tag = "ConversationAddParticipantActivity"
}
