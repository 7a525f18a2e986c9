package unnamed

import kotlin.Unit
import com.torrovo.circuit.Avatar
import net.mirivio.protobuf.conversation.Conversation

/**
 * Operations a chat screen must implement. Several of them overlap, for example showEmptyState and
 * showEmpty, or showProgress and setProgressVisible.
 */
interface ConversationDetailsView {
    fun showAudioCallPrompt()
    fun hideAudioCallPrompt()
    /** Asks whether to leave the conversation. */
    fun hideAudioCallPromptLeave()
    fun showBusyState()
    fun hideBusyState()
    fun setMuted(enabled: Boolean)
    fun showDialing()
    fun hideDialing()
    fun showErrorText(message: String)
    fun setOnShowFilesClick(callback: () -> Unit)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun setVideoEnabled(enabled: Boolean)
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
    fun showHeader()
    fun hideHeader()
    fun showFooter()
    fun setFooterVisible(show: Boolean)
    fun setOnLabelsClick(callback: () -> Unit)
    fun showMenu()
    fun setOnDialInClick(callback: () -> Unit)
    fun hideMenu()
    fun setOnAddMemberClick(callback: () -> Unit)
    fun showProgress()
    fun setProgressVisible(show: Boolean)
    fun updateList(arrayList: List<String>)
    fun hideProgress()
    fun showAvatar()
    fun hideAvatar()
    fun setCount(count: Int)
    fun refreshView()
    fun showSnackbar()
    fun setSearchEnabled(isEnabled: Boolean)
    fun dismiss()
    fun showKeyboard()
    fun setSelected(selected: Boolean)
    fun setLoadingState(isLoading: Boolean)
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
