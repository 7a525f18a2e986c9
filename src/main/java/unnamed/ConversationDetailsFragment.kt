/*
 * Renders the details screen of one conversation and sends the user's input to a presenter.
 * onAttach builds the presenter from the application component, and onStart and onStop attach and
 * detach it. The presenter then drives the screen through the overridden view methods, most of
 * which change one widget's visibility, text, image or checked state. The four switches share one
 * ToggleCheckedListener, which maps each switch id to a presenter call. The guest-access and
 * moderation-dialog flags are kept across recreation in the saved-instance Bundle, and
 * confirmation dialogs report their button presses back here by tag.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsActivity
import com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsPresenter
import com.torrovo.circuit.widgets.label.LabelView

import net.mirivio.protobuf.conversation.Conversation

/**
 * Implements the view interface the presenter calls into and ChoiceDialogFragment.Listener, so
 * presses on the buttons of dialogs shown from here arrive in onPositiveAction and
 * onNegativeAction.
 */
class ConversationDetailsFragment : BaseExtensionFragment(), ConversationDetailsView, ChoiceDialogFragment.Listener {

  companion object {

    /**
     * Each tag names the dialog in the child fragment manager and is also the value that
     * onPositiveAction and onNegativeAction switch on, so every tag must stay distinct.
     */
    private const val GUEST_ACCESS_DIALOG_TAG = "GUEST_ACCESS_DIALOG_TAG"
    private const val UNMODERATE_CONFIRMATION_DIALOG_TAG = "UNMODERATE_CONFIRMATION_DIALOG_TAG"
    private const val LEAVE_CONFIRMATION_DIALOG_TAG = "LEAVE_CONFIRMATION_DIALOG_TAG"

    /**
     * Bundle keys used by onSaveInstanceState; onCreate and onActivityCreated read them back.
     */
    private const val GUEST_ACCESS_CURRENT_STATE = "GUEST_ACCESS_CURRENT_STATE"
    private const val GUEST_ACCESS_SAVED_STATE = "GUEST_ACCESS_SAVED_STATE"
    private const val CONFIRM_MODERATION_DIALOG_STATE = "CONFIRM_MODERATION_DIALOG_STATE"
  }

  private val content by bindView<View>(R.id.conversation_details_content)
  private val spinner by bindView<ProgressBar>(R.id.loading_progress_indicator)

  private val avatarView by bindView<ImageView>(R.id.conversation_details_group_avatar)
  private val conversationTypeIcon by bindView<ImageView>(R.id.conversation_details_item_type_icon)
  private val conversationTopic by bindView<TextView>(R.id.conversation_details_group_title)
  private val participantsCounter by bindView<TextView>(R.id.conversation_details_group_participant_count)
  private val groupModerated by bindView<View>(R.id.conversation_details_group_moderated)
  private val externalParticipantsIndicator by bindView<TextView>(R.id.conversation_details_group_external_indicator)
  private val participantsIndicatorIcon by bindView<ImageView>(R.id.conversation_details_group_participants_icon)
  private val labelsView by bindView<LabelView>(R.id.labels)

  private val addMember by bindView<View>(R.id.conversation_details_group_action_add_member)
  private val actionShowParticipants by bindView<View>(R.id.show_participants_action)
  private val actionDialIn by bindView<View>(R.id.conversation_details_group_action_dial_in)
  private val actionShowFiles by bindView<View>(R.id.conversation_details_files)
  private val actionLabels by bindView<View>(R.id.conversation_details_group_action_labels)
  private val actionLeave by bindView<View>(R.id.conversation_details_group_action_leave)

  private val moderateSwitch by bindView<SwitchCompat>(R.id.toggle_moderate_conversation)
  private val favoriteSwitch by bindView<SwitchCompat>(R.id.toggle_add_to_favorite)
  private val archiveSwitch by bindView<SwitchCompat>(R.id.toggle_archive_conversation)
  private val guestSwitch by bindView<SwitchCompat>(R.id.toggle_guest_access)

  /**
   * False only while the unmoderate dialog from showUnmoderateConfirmation is waiting for an answer; either
   * button sets it back to true. It is saved, restored and passed to setScreenShareEnabled.
   */
  private var moderationDialogShown = true
  /**
   * One instance serves all four switches. The set…Checked methods and setMuted detach it and
   * reattach this same instance, so a programmatic change of the checked state is not sent to the
   * presenter.
   */
  private val checkedChangeListener = ToggleCheckedListener()

  /**
   * Read by onPrepareOptionsMenu to decide whether the rename item is visible. setRenameAllowed
   * and updateRenameAllowed change it and then invalidate the menu so the new value takes effect.
   */
  private var renameAllowed = false

  /**
   * Holds the state most recently passed to setSelected. On a positive answer in the guest-access
   * dialog it is passed to presenter.setCameraEnabled.
   */
  private var guestAccessCurrent = false
  /**
   * Holds the last value given to the guest switch by setMuted; showEmpty puts the switch back to
   * it. showLoading sets it to false and showRetry sets it to true.
   */
  private var guestAccessSaved = false

  /**
   * Assigned in onAttach. Reading any of these lateinit fields before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: BaseConversationDetailsPresenter
  lateinit var avatarLoader: AvatarLoader
  lateinit var featureChecker: FeatureChecker

  override fun hideLeaveAction() {
    actionLeave.visibility = View.GONE
  }

  override fun showLeaveAction() {
    actionLeave.visibility = View.VISIBLE
  }

  override fun showLeaveConfirmation() {
    AppLogger.info(LEAVE_CONFIRMATION_DIALOG_TAG, "Show: ModeratorLeavingDialog")
    showChoiceDialog(
        LEAVE_CONFIRMATION_DIALOG_TAG,
        getString(R.string.res_LeaveConversation),
        getString(R.string.res_LeaveConversationConfirmArchive),
        getString(R.string.res_Cancel),
        getString(R.string.res_Leave)
    )
  }

  /**
   * Returns without showing anything when the fragment is detached or its child manager has
   * already saved state. Showing a DialogFragment after state is saved commits a transaction, and
   * that commit throws IllegalStateException.
   */
  private fun showChoiceDialog(tag: String, title: String, message: String, lLabel: String, rLabel: String) {
    if (!isAdded) {
      return
    }

    val fragmentManager = childFragmentManager
    if (fragmentManager.isStateSaved) {
      return
    }

    // create dialog
    val dialog = ChoiceDialogFragment()
    // The argument keys are the ones ChoiceDialogFragment reads for its title, message and two
    // button labels.
    dialog.arguments = bundleOf(
        "STRING_TITLE" to title,
        "STRING_MESSAGE" to message,
        "STRING_LABEL_LEFT" to lLabel,
        "STRING_LABEL_RIGHT" to rLabel,
        "STRING_TAG" to "ChoiceDialogFragment"
    )
    // Replaces the fixed STRING_TAG value with the caller's tag, so a leave dialog, for example,
    // carries LEAVE_CONFIRMATION_DIALOG_TAG back to the listener.
    dialog.arguments?.putString("STRING_TAG", tag)
    // Because the dialog cannot be cancelled, it closes only through one of its two buttons. Each
    // close therefore reaches onPositiveAction or onNegativeAction, where state such as
    // moderationDialogShown is reset.
    dialog.isCancelable = false
    dialog.show(fragmentManager, tag)
  }

  override fun showBusyState() {
    conversationTypeIcon.setImageResource(R.drawable.ic_icon_curtain_badge)
    conversationTypeIcon.visibility = View.VISIBLE
  }

  override fun hideBusyState() {
    actionDialIn.visibility = View.GONE
  }

  private fun showGuestAccessDialog(titleRes: Int, messageRes: Int, rLabelRes: Int) {
    val title = getString(titleRes)
    val message = getString(messageRes)
    val lLabel = getString(R.string.res_Cancel)
    val rLabel = getString(rLabelRes)

    showChoiceDialog(GUEST_ACCESS_DIALOG_TAG, title, message, lLabel, rLabel)
  }

  /**
   * The listener is detached so that setting the checked state does not call
   * presenter.setMirrorVideo. The state is then stored as the value that showEmpty restores.
   */
  override fun setMuted(state: Boolean) {
    guestSwitch.run {
      setOnCheckedChangeListener(null)
      isChecked = state
      setOnCheckedChangeListener(checkedChangeListener)
      guestAccessSaved = state
    }
  }

  override fun showDialing() {
    addMember.visibility = View.GONE
  }

  override fun hideDialing() {
    actionLabels.visibility = View.VISIBLE
  }

  override fun showErrorText(emailDomain: String) {
    externalParticipantsIndicator.text = getString(R.string.res_ExternalUserInConversation, emailDomain)
  }

  override fun setOnShowFilesClick(whenClick: () -> Unit) {
    actionShowFiles.setOnClickListener(ShowFilesClickListener(whenClick))
  }

  override fun showLoading() {
    guestSwitch.isEnabled = false
    guestAccessSaved = false
  }

  override fun hideLoading() {
    moderateSwitch.isEnabled = true
  }

  override fun showEmptyState() {
    guestSwitch.visibility = View.GONE
  }

  override fun hideEmptyState() {
    actionShowParticipants.visibility = View.VISIBLE
  }

  override fun setArchiveChecked(enabled: Boolean) {
    archiveSwitch.isChecked = enabled
  }

  override fun showParticipants() {
    conversationTypeIcon.visibility = View.GONE
  }

  override fun hideParticipants() {
    conversationTypeIcon.setImageResource(R.drawable.ic_expert_badge)
    conversationTypeIcon.visibility = View.VISIBLE
  }

  override fun showRetry() {
    guestSwitch.isEnabled = true
    guestAccessSaved = true
  }

  override fun hideRetry() {
    participantsCounter.visibility = View.INVISIBLE
    participantsIndicatorIcon.visibility = View.INVISIBLE
  }

  /**
   * The saved key is always written by onSaveInstanceState. Without saved state the field keeps
   * its initial true, and that is the value the presenter receives.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    if (savedInstanceState != null) {
      moderationDialogShown = savedInstanceState.getBoolean(CONFIRM_MODERATION_DIALOG_STATE)
    }

    presenter.setScreenShareEnabled(moderationDialogShown)
  }

  /**
   * Checks the host activity first and then the application class, and throws ClassCastException
   * before any dependency is built if either check fails.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    val host = activity
    // The host must be a ConversationDetailsActivity that also implements ConversationDetailsRouter. If
    // it is not, the cast below throws ClassCastException.
    if (host !is ConversationDetailsActivity) {
      throw ClassCastException("Expected activity type: ConversationDetailsActivity. Actual ConversationDetailsFragment")
    }

    val appContext = context.applicationContext
    // A safe cast, so a different application type reaches the explicit throw below and its
    // message names both the expected and the actual class.
    val app = appContext as? CircuitApplication
    if (app == null) {
      val type2Name = CircuitApplication::class.java.typeName
      throw ClassCastException("Expected value type $type2Name. Actual is ${appContext?.javaClass?.canonicalName}")
    }

    val component = (app.appComponent as AppComponent).self
    // Becomes an empty string when the fragment has no arguments or no conversation id, because
    // getString falls back to "" and orEmpty covers null arguments.
    val conversationId = arguments?.getString(IntentExtras.conversationId, "").orEmpty()
    // The cast relies on the host also implementing ConversationDetailsRouter; the type check
    // above covers only ConversationDetailsActivity.
    val actions = host as ConversationDetailsRouter
    val stringsLookup = component.resources()
    val eventBus = component.eventBus()
    val dispatcherHolder = DispatcherHolder()
    val schedulers = DefaultSchedulerProvider()
    val conversationService = component.conversationService()
    val userProfileRepository = component.myUserProfileRepository()

    val sessionStore = component.circuitSessionStore()
    val icUserInfoHolder = component.icUserInfoHolder()
    val serverUrl = sessionStore.serverUrl.orEmpty()

    // The presenter receives this fragment as its view and the host activity as its router. It
    // starts calling view methods once attach() runs in onStart.
    presenter = ConversationDetailsPresenter(
        this,
        actions,
        conversationId,
        serverUrl,
        stringsLookup,
        eventBus,
        dispatcherHolder,
        schedulers,
        conversationService,
        userProfileRepository,
        icUserInfoHolder
    )
    avatarLoader = component.avatarLoader()
    featureChecker = component.featureChecker()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Restores both guest-access flags before the view exists, so that setSelected and showEmpty
    // work from the values held before recreation.
    if (savedInstanceState != null) {
      guestAccessCurrent = savedInstanceState.getBoolean(GUEST_ACCESS_CURRENT_STATE)
      guestAccessSaved = savedInstanceState.getBoolean(GUEST_ACCESS_SAVED_STATE)
    }

    // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for this
    // fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.details_actions, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
    return inflater.inflate(R.layout.fragment_new_conversation_details, container, false)
  }

  override fun onDestroyView() {
    AppLogger.info("ConversationDetailsFragment", "onDestroyView")
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    // Runs after super.onDetach, so the presenter is told after the fragment has left its host.
    presenter.showSettings()
  }

  /**
   * Handles two items and returns true to consume them: home navigates back, and the rename item
   * calls presenter.onPauseRequested. Every other id goes to the superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
          AppLogger.userAction("ConversationDetailsFragment", "Home")
          navigateBack()
          true
        }

        R.id.rename_conversation -> {
          AppLogger.userAction("ConversationDetailsFragment", "Rename conversation")
          presenter.onPauseRequested()
          true
        }

        else -> super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    // findItem returns null if the inflated menu has no rename item, and in that case nothing is
    // changed.
    menu.findItem(R.id.rename_conversation)?.run {
      isVisible = renameAllowed
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves all three flags that onCreate and onActivityCreated read back.
    outState.run {
      putBoolean(GUEST_ACCESS_CURRENT_STATE, guestAccessCurrent)
      putBoolean(GUEST_ACCESS_SAVED_STATE, guestAccessSaved)
      putBoolean(CONFIRM_MODERATION_DIALOG_STATE, moderationDialogShown)
    }
  }

  override fun onStart() {
    super.onStart()
    // The presenter is attached only between onStart and onStop. View calls and dialog answers
    // outside that window find it detached.
    presenter.attach()
  }

  override fun onStop() {
    super.onStop()
    presenter.detach()
  }

  override fun onViewCreated(view: View, savedInstance: Bundle?) {
    AppLogger.info("ConversationDetailsFragment", "onViewCreated")
    super.onViewCreated(view, savedInstance)

    // Listeners are attached only after the view exists, so checked states restored or set during
    // inflation are not forwarded.
    moderateSwitch.run {
      setOnCheckedChangeListener(checkedChangeListener)
    }

    favoriteSwitch.run {
      setOnCheckedChangeListener(checkedChangeListener)
    }

    archiveSwitch.run {
      setOnCheckedChangeListener(checkedChangeListener)
    }

    guestSwitch.run {
      setOnCheckedChangeListener(checkedChangeListener)
    }
  }

  override fun setCount(count: Int) {
    // Shows the number as plain text; a count of 12 appears as "12".
    participantsCounter.text = "$count"
  }

  override fun refreshView() {
    favoriteSwitch.visibility = View.VISIBLE
  }

  override fun showSnackbar() {
    actionShowParticipants.visibility = View.GONE
  }

  override fun setFavoriteChecked(state: Boolean) {
    favoriteSwitch.setOnCheckedChangeListener(null)
    favoriteSwitch.isChecked = state
    favoriteSwitch.setOnCheckedChangeListener(checkedChangeListener)
  }

  /**
   * This listener and the other click listeners below each wrap the lambda the presenter passes in
   * and ignore the clicked view.
   */
  class LabelsClickListener(private val whenClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      whenClick()
    }
  }

  class DialInClickListener(private val whenClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      whenClick()
    }
  }

  class LeaveClickListener(private val whenClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      whenClick()
    }
  }

  class AddMemberClickListener(private val whenClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      whenClick()
    }
  }

  override fun dismiss() {
    navigateBack()
  }

  override fun showKeyboard() {
    actionLeave.visibility = View.VISIBLE
  }

  /**
   * true selects the confirm-disable title and message with a turn-off button; false selects the
   * enable texts with a turn-on button. For example, setSelected(true) followed by a press on the
   * right button calls presenter.setCameraEnabled(true).
   */
  override fun setSelected(state: Boolean) {
    guestAccessCurrent = state
    AppLogger.info(GUEST_ACCESS_DIALOG_TAG, "Show: GuestAccessChangeDialog")

    if (guestAccessCurrent) {
      showGuestAccessDialog(
          R.string.res_GuestAccessSwitchInfoTitleConfirmDisable,
          R.string.res_GuestAccessSwitchInfoConfirmDisable,
          R.string.res_TurnOff
      )
    } else {
      showGuestAccessDialog(
          R.string.res_GuestAccessSwitchInfoTitleConfirmEnable,
          R.string.res_GuestAccessSwitchInfoConfirmEnable,
          R.string.res_TurnOn
      )
    }
  }

  override fun setExternalParticipantsShown(state: Boolean) {
    // The external indicator's visibility and the participants icon are both chosen from the same
    // flag, so they always change together.
    externalParticipantsIndicator.visibility = if (state) View.VISIBLE else View.GONE
    if (state) {
      participantsIndicatorIcon.setImageResource(R.drawable.ic_icon_conversation_external_participants)
    } else {
      participantsIndicatorIcon.setImageResource(R.drawable.ic_icon_conversation_participants)
    }
  }

  override fun clearSelection() {
    moderateSwitch.visibility = View.VISIBLE
  }

  override fun setAvatar(avatar: Avatar) {
    avatarLoader.loadAvatar(avatar, avatarView)
  }

  override fun setOnLeaveClick(whenClick: () -> Unit) {
    actionLeave.setOnClickListener(LeaveClickListener(whenClick))
  }

  override fun setStatusText(text: String) {
    conversationTopic.text = text
  }

  /**
   * Resets the guest switch to guestAccessSaved with the listener detached, so the reset does not
   * call presenter.setMirrorVideo.
   */
  override fun showEmpty() {
    guestSwitch.run {
      setOnCheckedChangeListener(null)
      isChecked = guestAccessSaved
      setOnCheckedChangeListener(checkedChangeListener)
    }
  }

  override fun hideEmpty() {
    guestSwitch.visibility = View.VISIBLE
  }

  override fun setOnShowParticipantsClick(whenClick: () -> Unit) {
    actionShowParticipants.setOnClickListener(ShowParticipantsClickListener(whenClick))
  }

  class ShowParticipantsClickListener(private val whenClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      whenClick()
    }
  }

  class ShowFilesClickListener(private val whenClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      whenClick()
    }
  }

  override fun showRecipients(recipients: List<String>) {
    labelsView.setData(recipients)
  }

  override fun showDialInLicenseNeeded() {
    activity?.showToast(R.string.res_LicenseNeededPstnDialIn)
  }

  override fun hideHeader() {
    addMember.visibility = View.VISIBLE
  }

  override fun showFooter() {
    moderateSwitch.visibility = View.GONE
  }

  override fun setModeratedChecked(state: Boolean) {
    moderateSwitch.setOnCheckedChangeListener(null)
    moderateSwitch.isChecked = state
    moderateSwitch.setOnCheckedChangeListener(checkedChangeListener)
  }

  override fun setOnLabelsClick(whenClick: () -> Unit) {
    actionLabels.setOnClickListener(LabelsClickListener(whenClick))
    // The same lambda is attached to both the labels action row and the label view, so a click on
    // either calls it.
    labelsView.setOnLabelClickListener(whenClick)
  }

  override fun showMenu() {
    moderateSwitch.isEnabled = false
  }

  override fun setOnDialInClick(whenClick: () -> Unit) {
    actionDialIn.setOnClickListener(DialInClickListener(whenClick))
  }

  override fun hideMenu() {
    participantsIndicatorIcon.visibility = View.VISIBLE
    participantsCounter.visibility = View.VISIBLE
  }

  override fun setOnAddMemberClick(whenClick: () -> Unit) {
    addMember.setOnClickListener(AddMemberClickListener(whenClick))
  }

  override fun showUnmoderateConfirmation() {
    AppLogger.info(UNMODERATE_CONFIRMATION_DIALOG_TAG, "Show: UnmoderateConfirmationDialog")
    // Cleared before the dialog is shown; either button of the dialog sets it back to true.
    moderationDialogShown = false
    showChoiceDialog(
        UNMODERATE_CONFIRMATION_DIALOG_TAG,
        getString(R.string.res_UnmoderateConfirmTitle),
        getString(R.string.res_UnmoderateConfirm),
        getString(R.string.res_UnmoderateConfirmNo),
        getString(R.string.res_UnmoderateConfirmYes)
    )
  }

  override fun hideProgress() {
    conversationTypeIcon.setImageResource(R.drawable.ic_icon_community_badge)
    conversationTypeIcon.visibility = View.VISIBLE
  }

  override fun showAvatar() {
    groupModerated.visibility = View.GONE
  }

  override fun hideAvatar() {
    groupModerated.visibility = View.VISIBLE
  }

  override fun setRenameAllowed(state: Boolean) {
    // Stores the flag and asks the activity to rebuild the menu, which makes onPrepareOptionsMenu
    // apply it. With no activity the flag is still stored.
    renameAllowed = state
    activity?.invalidateOptionsMenu()
  }

  override fun updateRenameAllowed(conv: Conversation, userId: String) {

    val isConversationModerated = conv.isModerated
    // Renaming is allowed only when the local user is not external and the conversation is either
    // unmoderated or moderated with userId as a moderator. Example: a moderated conversation where
    // userId is not a moderator gives false.
    val isConversationLocal = !conv.isLocalUserExternal &&
        (!isConversationModerated || ConversationUtils.isModerator(conv, userId))
    // A positive leaveTime blocks renaming even when the user rules above allow it.
    val isConversationDeleted = conv.leaveTime > 0
    val currentState = isConversationLocal && !isConversationDeleted

    // The menu is invalidated only when the result differs from the stored flag, so repeated
    // updates with the same conversation cause no redraws.
    if (currentState != renameAllowed) {
      renameAllowed = currentState
      activity?.invalidateOptionsMenu()
    }
  }

  override fun clearConversation() {
    actionDialIn.visibility = View.VISIBLE
  }

  override fun showTitle() {
    archiveSwitch.visibility = View.VISIBLE
  }

  override fun hideTitle() {
    content.visibility = View.VISIBLE
    spinner.visibility = View.GONE
  }

  override fun updateList(recipients: List<String>) {
    // Sets the new recipients and then invalidates the label view so it redraws with them.
    labelsView.run {
      setData(recipients)
      invalidate()
    }
  }

  /**
   * Acts on the right-hand button of any dialog shown here, chosen by tag. A tag not listed is
   * ignored.
   */
  override fun onPositiveAction(tag: String) {
    AppLogger.userAction(GUEST_ACCESS_DIALOG_TAG, "RightLabelClick")
    when (tag) {
      GUEST_ACCESS_DIALOG_TAG -> {
        presenter.setCameraEnabled(guestAccessCurrent)
      }

      UNMODERATE_CONFIRMATION_DIALOG_TAG -> {
        // The confirm button passes true; the cancel button in onNegativeAction passes false. Both
        // reset moderationDialogShown.
        presenter.setMicEnabled(true)
        moderationDialogShown = true
      }

      LEAVE_CONFIRMATION_DIALOG_TAG -> {
        presenter.showEndCallDialog()
      }
    }
  }

  /**
   * Acts on the left-hand button. There is no case for the leave dialog, so cancelling it only
   * logs the press.
   */
  override fun onNegativeAction(tag: String) {
    AppLogger.userAction(ConversationDetailsFragment::class.java.simpleName, "LeftLabelClick")
    when (tag) {
      GUEST_ACCESS_DIALOG_TAG -> {
        presenter.onResumeRequested()
      }

      UNMODERATE_CONFIRMATION_DIALOG_TAG -> {
        presenter.setMicEnabled(false)
        moderationDialogShown = true
      }
    }
  }

  /**
   * An inner class, so it can reach the outer fragment's presenter.
   */
  inner class ToggleCheckedListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
      // Changes are forwarded only while the switch is shown. A switch that is GONE, under a
      // hidden parent or not yet attached to a window reaches no presenter call. The archive
      // switch is set with this listener attached, so it reaches the presenter whenever it is
      // shown.
      if (!buttonView.isShown) {
        return
      }

      // Each switch id maps to exactly one presenter call with the new checked state; an id not
      // listed is ignored.
      when (buttonView.id) {
        R.id.toggle_moderate_conversation -> {
          presenter.setBackgroundBlur(isChecked)
        }

        R.id.toggle_add_to_favorite -> {
          presenter.setNoiseSuppression(isChecked)
        }

        R.id.toggle_archive_conversation -> {
          presenter.setRecording(isChecked)
        }

        R.id.toggle_guest_access -> {
          presenter.setMirrorVideo(isChecked)
        }
      }
    }
  }
}
