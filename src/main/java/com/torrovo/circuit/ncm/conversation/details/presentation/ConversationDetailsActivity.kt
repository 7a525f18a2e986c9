/*
 * Shows a conversation's details screen by hosting ConversationDetailsFragment and acting as both
 * its listener and its router. onCreate reads the conversation id, type and search query from the
 * launching intent and hands them to the fragment as arguments, but only on first creation. It
 * then pulls its services from the application's component. Each router override turns a fragment
 * request into a helper call or an explicit Intent for another screen, carrying the conversation
 * id under IntentExtras.conversationId. The lateinit services are set only at the end of onCreate,
 * so reading them any earlier throws UninitializedPropertyAccessException.
 */
package com.torrovo.circuit.ncm.conversation.details.presentation

import android.content.Intent
import android.os.Bundle

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.conversation.participant.ConversationAddParticipantActivity
import com.torrovo.circuit.ncm.details.RenameConversationActivity

import net.mirivio.protobuf.conversation.Conversation

import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.ConversationDetailsRouter
import unnamed.ConversationDetailsListener
import unnamed.ConversationDetailsFragment
import unnamed.IntentExtras
import unnamed.FeatureChecker
import unnamed.MessageDialogFragment
import unnamed.addFragment
import androidx.core.os.bundleOf
import unnamed.getTypedSerializable
import unnamed.showConversationFiles
import unnamed.startLabelActivity
import unnamed.startUserProfile

/**
 * Hosts [ConversationDetailsFragment].
 */
class ConversationDetailsActivity : BaseCircuitActivity(R.layout.activity_details), ConversationDetailsListener, ConversationDetailsRouter {
    lateinit var appServices: FeatureChecker
    lateinit var conversationService: unnamed.MobileConversationService
    lateinit var eventBus: unnamed.EventBusWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        setupToolbar()

        // A missing id or search query becomes an empty string and is still passed on, while a
        // missing conversation type stops startup with IllegalArgumentException before any
        // fragment is created.
        val conversationId = intent.getStringExtra(IntentExtras.conversationId) ?: ""
        val searchQuery = intent.getStringExtra(IntentExtras.searchQuery) ?: ""
        val conversationType = intent.extras?.getTypedSerializable<Conversation.ConversationType>(IntentExtras.conversationType) ?: throw IllegalArgumentException("Required value was null.")

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            val fragment = ConversationDetailsFragment()
            fragment.arguments = bundleOf(
                IntentExtras.conversationId to conversationId,
                IntentExtras.conversationType to conversationType,
                IntentExtras.searchQuery to searchQuery
            )
            // The tag equals TAG, so the hosted fragment can be found under the name
            // "ConversationDetailsFragment".
            addFragment(fragment, R.id.fragment_container, FRAGMENT_TAG)
        }

        val appContext = applicationContext
        // The application must be a CircuitApplication, or startup fails with a ClassCastException
        // naming both classes. The cast to AppComponent below is unchecked and throws for any
        // other component type.
        if (appContext is CircuitApplication) {
            val appComponent = appContext.appComponent as AppComponent
            powerManagerService = appComponent.powerManagerService
            callManager = appComponent.circuitCallConversationManager
            conversationService = appComponent.conversationService()
            eventBus = appComponent.getEventBusWrapper()
            appResources = appComponent.resourceWrapper
            appServices = appComponent.featureChecker()
        } else {
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${appContext?.javaClass?.canonicalName ?: null}")
        }
    }

    /** Shows the conversation's title in the toolbar once the details have loaded. */
    override fun onConversationUpdated(
        conversationId: String,
        title: String,
        type: Conversation.ConversationType,
        avatarUrl: String?,
        presence: net.mirivio.protobuf.user.UserPresenceState?,
        sharingData: com.torrovo.circuit.sharingdata.domain.SharingData?
    ) {
        supportActionBar?.title = title
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun openLabelEditor(convId: String) {
        startLabelActivity(convId)
    }

    override fun onUserProfileOpened(conversationId: String, userId: String, isOneOnOneConversation: Boolean) {
        startUserProfile(userId)
    }

    override fun openAddParticipant(convId: String) {
        // Only the conversation id travels to the add-participant screen, and the receiving
        // activity must read it under the same key.
        startActivity(
            Intent(this, ConversationAddParticipantActivity::class.java)
                .putExtra(IntentExtras.conversationId, convId)
        )
    }

    override fun openParticipantList(convId: String) {
        startActivity(Intent(this, ParticipantsActivity::class.java)
                .putExtra(IntentExtras.conversationId, convId))
    }

    override fun openRenameConversation(convId: String, topic: String) {
        // The current topic is sent under IntentExtras.conversationTitle next to the conversation
        // id.
        val intent = Intent(this, RenameConversationActivity::class.java)
            .apply {
                putExtra(IntentExtras.conversationId, convId)
                putExtra(IntentExtras.conversationTitle, topic)
            }
        startActivity(intent)
    }

    override fun showLeavingProhibitedDialog() {
        val fragmentManager = supportFragmentManager
        // Showing a DialogFragment after the state has been saved throws IllegalStateException, so
        // in that window the warning is dropped rather than queued.
        if (!fragmentManager.isStateSaved) {
            MessageDialogFragment.newInstance(getString(R.string.res_LeaveModeratedConversationAlertTitle), getString(R.string.res_LeaveModeratedConversationAlert))
                .show(fragmentManager, LEAVING_PROHIBITION_DIALOG_TAG)
        }
    }

    override fun openDialInDetails(convId: String, isModerator: Boolean) {
        // The moderator flag travels next to the id, and DialInDetailsActivity reads it back with
        // false as the default.
        startActivity(
            Intent(this, DialInDetailsActivity::class.java)
                .putExtra(IntentExtras.conversationId, convId)
                .putExtra(IntentExtras.isModerator, isModerator)
        )
    }

    override fun openConversationFileList(convId: String) {
        showConversationFiles(this, convId)
    }

    private companion object {
        /**
         * TAG serves both as the log tag and, through FRAGMENT_TAG, as the hosted fragment's tag.
         */
        private const val TAG = "ConversationDetailsFragment"
        private const val FRAGMENT_TAG = TAG
        private const val LEAVING_PROHIBITION_DIALOG_TAG = "LEAVING_PROHIBITION_DIALOG_TAG"
    }
}
