/*
 * Declares what the conversation details screen offers to the code that drives it. Most members
 * show, hide or set one element. The set...Click members hand the screen a no-argument callback to
 * run on the matching tap. The interface has no state and no default bodies, so every implementer
 * must supply each member.
 */
package unnamed

import kotlin.Unit
import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation

/**
 * Operations the conversation details screen must implement.
 */
interface ConversationDetailsView {
    /**
     * Show and hide members come in pairs for one element. The interface keeps no record of which
     * was called last, so the implementation owns that visible state.
     */
    fun showLeaveAction()
    fun hideLeaveAction()
    /** Asks whether to leave the conversation. */
    fun showLeaveConfirmation()
    fun showBusyState()
    fun hideBusyState()
    fun setMuted(enabled: Boolean)
    fun showDialing()
    fun hideDialing()
    fun showErrorText(message: String)
    /**
     * Each set...Click member takes a callback with no arguments and no result. The view decides
     * when to run it, and any data the callback needs must come from its own closure.
     */
    fun setOnShowFilesClick(callback: () -> Unit)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun setArchiveChecked(checked: Boolean)
    fun showParticipants()
    fun hideParticipants()
    fun showRetry()
    fun hideRetry()
    /**
     * The conversation and the title are both nullable, so implementations must handle either one
     * being absent.
     */
    fun updateRenameAllowed(conv: Conversation, userId: String)
    fun clearConversation()
    fun showTitle()
    fun hideTitle()
    fun showRecipients(recipients: List<String>)
    fun showDialInLicenseNeeded()
    fun hideHeader()
    fun showFooter()
    fun setModeratedChecked(checked: Boolean)
    fun setOnLabelsClick(callback: () -> Unit)
    fun showMenu()
    fun setOnDialInClick(callback: () -> Unit)
    fun hideMenu()
    fun setOnAddMemberClick(callback: () -> Unit)
    fun showUnmoderateConfirmation()
    fun setRenameAllowed(allowed: Boolean)
    fun updateList(arrayList: List<String>)
    fun hideProgress()
    fun showAvatar()
    fun hideAvatar()
    fun setCount(count: Int)
    fun refreshView()
    fun showSnackbar()
    fun setFavoriteChecked(checked: Boolean)
    fun dismiss()
    fun showKeyboard()
    fun setSelected(selected: Boolean)
    fun setExternalParticipantsShown(shown: Boolean)
    fun clearSelection()
    /**
     * Implementations must accept a null avatar.
     */
    fun setAvatar(avatar: Avatar)
    fun setOnLeaveClick(callback: () -> Unit)
    fun setStatusText(value: String)
    fun showEmpty()
    fun hideEmpty()
    fun setOnShowParticipantsClick(callback: () -> Unit)
}
