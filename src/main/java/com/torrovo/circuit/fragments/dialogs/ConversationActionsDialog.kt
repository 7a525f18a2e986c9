/*
 * Shows a list dialog of actions for one conversation, titled with its name and avatar, and built
 * entirely from fragment arguments. onAttach must run first, because it takes the conversation
 * service, avatar loader and resources from the application's component, and onCreateDialog then
 * uses them. onCreateDialog builds the visible rows and records in the actions map which Action
 * each row index stands for; onClick reads that map back. Details requests go to the
 * activity-scoped SelectorViewModel, while favorite and archive changes run as tasks on a
 * single-thread executor that onDetach shuts down.
 */
package com.torrovo.circuit.fragments.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import net.mirivio.protobuf.conversation.Conversation.ConversationType
import java.util.concurrent.Executors
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AvatarLoader
import unnamed.BaseDialogFragment
import unnamed.ConversationActionRunnable
import unnamed.ConversationActionTask
import unnamed.ConversationDetailsData
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import rx.subscriptions.CompositeSubscription
import unnamed.SelectorViewModel

/**
 * Dialog fragment showing actions available for a conversation
 */
class ConversationActionsDialog : BaseDialogFragment(), DialogInterface.OnClickListener {

    /**
     * Simple POJO with the information about a conversation
     */
    class ConversationState(
            val convId: String,
            val convType: ConversationType,
            val convTitle: String,
            val avatar: Avatar,
            val isTelephony: Boolean,
            val isSupport: Boolean,
            val userId: String?,
            val isFavorited: Boolean,
            var isMuted: Boolean)

    /**
     * These three are assigned in onAttach from the application component; reading them before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var appResources: AppResources
    lateinit var avatarLoader: AvatarLoader
    lateinit var conversationSvc: MobileConversationService
    private val disposables = CompositeSubscription()
    /** Maps menu indexes to actions  */
    private val actions = mutableMapOf<Int, Action>()
    /** Executor used for being able to process actions off the UI thread  */
    private val executor = Executors.newSingleThreadExecutor()
    /** Shared view model of the activity, receives the requested conversation details  */
    private val viewModel: SelectorViewModel by activityViewModels()
    /** The icon for the conversation  */
    var avatarView: ImageView? = null

    /**
     * Read from the arguments again on every access; it decides both the archive row label and the
     * flag passed to the mute task.
     */
    private val isMuted: Boolean
        get() = ConversationUtils.getBooleanArgumentOrFalse(this, "is_muted")

    /**
     * The conversation type (pass through for type safety)
     */
    private val conversationType: ConversationType
        get() {
            // requireNotNull throws IllegalArgumentException when the "conversation_type" argument
            // is absent; the cast then throws ClassCastException if the argument holds another
            // type.
            val serializable = requireNotNull(ConversationUtils.getSerializableArgument(this, "conversation_type"))
            return serializable as ConversationType
        }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //
        // Create the dialog builder
        //
        val context = this.context
        val builder = AlertDialog.Builder(context)

        //
        // The custom title has an image
        //
        val customTitleView = LayoutInflater.from(context).inflate(R.layout.conversation_dialog_actions_title, null)
        customTitleView.findViewById<TextView>(R.id.conversationTitle).text = ConversationUtils.getStringArgumentOrEmpty(this, "conversation_title")
        avatarView = customTitleView.findViewById(R.id.conversationAvatar)

        //
        // If we have an avatar, present it
        //
        val avatar = ConversationUtils.getSerializableArgument(this, "avatar") as Avatar?
                ?: Avatar.Error(appResources.getFloat(R.dimen.avatar_small_text_size))
        // The avatar above falls back to an error avatar sized by the small avatar text dimension
        // when no "avatar" argument is set, and that fallback needs appResources from onAttach.
        avatarView?.apply {
            avatarLoader.loadAvatar(avatar, this)
        }
        builder.setCustomTitle(customTitleView)

        //
        // Setup options based on conversation type
        //
        val options = mutableListOf<CharSequence>()
        // Holds the next row position while rows are appended, so the keys in actions stay aligned
        // with positions in options.
        var index: Int

        //
        // Add view profile/details if available
        //
        val isDirect = conversationType == ConversationType.DIRECT
        // The details row appears only for conversations that are neither telephony nor support,
        // and for direct ones only when a user id is present. Example: a group conversation gets
        // Details, Favorite, Archive at 0, 1, 2; a direct conversation without a user id gets
        // Favorite, Archive at 0, 1; a telephony conversation gets only Favorite at 0.
        index = if (!ConversationUtils.getBooleanArgumentOrFalse(this, "is_telephony")
                && !ConversationUtils.getBooleanArgumentOrFalse(this, "is_support")
                && (!isDirect || !ConversationUtils.getStringArgumentOrEmpty(this, "user_id").isNullOrEmpty())) {
            options.add(if (isDirect) getString(R.string.res_ViewProfile) else getString(R.string.res_ConversationDetails))
            actions[0] = Action.DETAILS
            1
        } else {
            0
        }
        options.add(if (ConversationUtils.getBooleanArgumentOrFalse(this, "is_favorited")) getString(R.string.res_RemoveFromFavorites) else getString(R.string.res_AddToFavorites))
        // The post-increment stores FAVORITE at the current row and then advances, so the archive
        // row lands directly after it.
        actions[index++] = Action.FAVORITE
        // Telephony conversations get no archive row, so actions has no entry past the favorite
        // row.
        if (!ConversationUtils.getBooleanArgumentOrFalse(this, "is_telephony")) {
            options.add(if (isMuted) getString(R.string.res_Unarchive) else getString(R.string.res_ArchiveConversation))
            actions[index] = Action.MUTE
        }
        builder.setItems(options.toTypedArray(), this)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //
        // Get the app component and needed service instances
        //
        val applicationContext = context.applicationContext
        val application: CircuitApplication? = applicationContext as? CircuitApplication
        if (application != null) {
            val appComponent = application.appComponent
            conversationSvc = appComponent.provideConversationService()
            avatarLoader = appComponent.avatarLoader()
            appResources = appComponent.resourceWrapper
        } else {
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        }
    }

    /**
     * Looks up the tapped row in the map filled by onCreateDialog; a row without an entry reaches
     * the null branch and is only logged.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        //
        // We have auto dismissed the dialog
        //
        when (actions[which]) {
            Action.DETAILS -> {
                AppLogger.userAction("ConversationActionsDialog", "Conversation details")
                val details = ConversationDetailsData(conversationType, ConversationUtils.getStringArgumentOrEmpty(this, "conversation_id"), ConversationUtils.getStringArgumentOrEmpty(this, "user_id"))
                // The request is handed to whatever observes the activity-scoped view model, since
                // this dialog is dismissed on click.
                viewModel.conversationDetails.value = details
            }
            Action.FAVORITE -> {
                AppLogger.userAction("ConversationActionsDialog", "Add/remove favorites: ${ConversationUtils.getBooleanArgumentOrFalse(this, "is_favorited")}")
                // The current favorited flag is passed along, matching the Add or Remove label
                // that was shown, and the work runs on the executor, off the UI thread.
                executor.execute(ConversationActionTask(this, ConversationUtils.getBooleanArgumentOrFalse(this, "is_favorited")))
            }
            Action.MUTE -> {
                AppLogger.userAction("ConversationActionsDialog", "Archive/unarchive conversation: $isMuted")
                // The current muted flag is passed along, matching the Archive or Unarchive label
                // that was shown.
                executor.execute(ConversationActionRunnable(this, isMuted))
            }
            null -> {
                AppLogger.warning("ConversationActionsDialog", "No corresponding action")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        disposables.clear()
        // shutdown lets a task that onClick already queued finish, but no new task can be
        // submitted afterwards.
        executor.shutdown()
    }

    companion object {

        /** Actions available from the dialog  */
        enum class Action {
            DETAILS, FAVORITE, MUTE
        }

        /**
         * Conversation ID (pass through for type safety)
         */
        @JvmStatic
        fun getConversationId(dialog: ConversationActionsDialog): String {
            // Reads the "conversation_id" argument of the given dialog, the same key that onClick
            // uses when it builds the details request.
            return ConversationUtils.getStringArgumentOrEmpty(dialog, "conversation_id")
        }
    }
}
