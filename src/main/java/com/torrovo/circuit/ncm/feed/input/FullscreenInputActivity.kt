/*
 * Runs a full-screen composer for a new feed post, with a subject field, a content field, file
 * attachments, link previews, @-mentions, an emoticon panel, a character counter and typing
 * indicators. onCreate builds every presenter by hand from the application's component and then
 * wires the text watchers, click listeners and LiveData observers to them. Tapping send either
 * publishes the restored draft or posts a new message, and then finishes with RESULT_OK. Leaving
 * the screen for any reason other than a configuration change saves a draft in onStop. Rotation
 * instead restores the text, preview and focus from the bundle keys held in the companion object.
 */
package com.torrovo.circuit.ncm.feed.input

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.conceptboard.ConceptboardItem
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.dialogs.ResizeImageDialog
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.mention.OverlayRecyclerView
import com.torrovo.circuit.sharingdata.domain.SharingData
import com.torrovo.circuit.widgets.CircuitEditText
import com.torrovo.circuit.widgets.CircuitInputEditText
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.ConversationParticipant
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppFiles
import unnamed.AppResources
import unnamed.UploadItem
import unnamed.FilesSelectedCallback
import unnamed.AvatarFactory
import unnamed.BaseExtensionActivity
import unnamed.AppLogger
import unnamed.CommonUtils
import unnamed.ConversationUtils
import unnamed.ConversationDeleteFromCacheEvent
import unnamed.AppComponent
import unnamed.UserAvatarDrawableFactory
import com.torrovo.circuit.ncm.feed.drafts.DraftMessagesPresenter
import unnamed.DraftMessagesView
import unnamed.DraftRestoredEvent
import unnamed.EmoticonsChooserFragment
import unnamed.InputErrorMessageObserver
import unnamed.UploadResponseCallback
import unnamed.UploadErrorObserver
import unnamed.ProgressDialogObserver
import unnamed.FilesButtonTouchListener
import unnamed.ComposerViews
import unnamed.InputPresenter
import unnamed.StoreOwnerHolder
import unnamed.InputView
import unnamed.KeyboardHeightStore
import unnamed.KeyboardViewModel
import unnamed.KeyboardVisibilityWatcher
import unnamed.LeaveMentionModeEvent
import unnamed.LinkClickListener
import unnamed.LinkPreviewLoader
import unnamed.LinkPreviewPresenter
import unnamed.LinkPreviewHost
import unnamed.MentionQuery
import unnamed.MentionListAdapter
import unnamed.MentionSelectorPresenter
import unnamed.MentionQueryEvent
import unnamed.MentionSelectorView
import unnamed.MentionedParticipantClickedEvent
import unnamed.MentionTextWatcher
import unnamed.MentionableEditor
import unnamed.MessageDialogFragment
import unnamed.UserSession
import unnamed.LinkClickedEvent
import unnamed.ResizeImageObserver
import unnamed.AppModeTracker
import unnamed.SessionStore
import unnamed.SpanFactory
import unnamed.FullscreenInputFocusListener
import unnamed.TenantSettingsTracker
import unnamed.UploadFilesAdapter
import unnamed.UrlParser
import unnamed.FeedInputPresenter
import unnamed.arePermissionsGranted
import unnamed.requestPermissionsIfNeeded
import unnamed.toConversationSharedItem
import unnamed.toInternetSharedPreview
import unnamed.toLinkPreviewSharedItem
import unnamed.toTextItemPreview
import unnamed.CoroutineUtils
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as the view for several presenters at once, which receive this activity through
 * ComposerViews in onCreate. The keyboard watcher, the emoticon fragment and the mention presenter
 * also call back into it.
 */
class FullscreenInputActivity : BaseExtensionActivity(), LinkPreviewHost, InputView, MentionableEditor, DraftMessagesView,
    KeyboardVisibilityWatcher.KeyboardVisibilityListener, EmoticonsChooserFragment.OnEmoticonSelectListener, MentionSelectorView {

    /**
     * Each bound view is resolved through CoroutineUtils.bindView. The views can only be touched
     * after setContentView in onCreate has inflated the layout.
     */
    private val rootView: View by CoroutineUtils.bindView(this, R.id.rootview)
    private val sendButton: Button by CoroutineUtils.bindView(this, R.id.btnSendMessage)
    private val filesButton: ImageButton by CoroutineUtils.bindView(this, R.id.filesButton)
    internal val emoticonButton: ImageButton by CoroutineUtils.bindView(this, R.id.emoticonsButton)
    private val characterLimit: TextView by CoroutineUtils.bindView(this, R.id.input_field_limit_characters)
    private val linkPreviewContainer: FrameLayout by CoroutineUtils.bindView(this, R.id.link_preview_container)
    /**
     * Also reachable through the uploadFilesAdapter getter, which casts this panel's adapter and
     * throws until onCreate has installed one.
     */
    private val uploadFilesPanel: RecyclerView by CoroutineUtils.bindView(this, R.id.attached_files_panel)
    private val mentioningList: RecyclerView by CoroutineUtils.bindView(this, R.id.conversation_mention_participants_list)
    private val mentionList: OverlayRecyclerView by CoroutineUtils.bindView(this, R.id.conversation_mention_overlay_recycler)
    private val contentEditText: CircuitInputEditText by CoroutineUtils.bindView(this, R.id.edtTextContent)
    private val contentWrapper: LinearLayout by CoroutineUtils.bindView(this, R.id.content_wrapper)
    private val subjectEditText: CircuitEditText by CoroutineUtils.bindView(this, R.id.editTextSubject)
    private val emoticonsFrame: FrameLayout by CoroutineUtils.bindView(this, R.id.emoticonsFrame)

    /**
     * The viewModels delegate is lazy and reads keyboardViewModelFactory on first access. That
     * factory is only assigned partway through onCreate, so nothing may touch this property
     * earlier.
     */
    private val keyboardViewModel: KeyboardViewModel by viewModels { keyboardViewModelFactory }

    /**
     * Registered in onResume and unregistered in onPause, with this activity as the listener. Its
     * reports arrive in onKeyboardVisibilityChanged.
     */
    private val activityHelper = KeyboardVisibilityWatcher()

    /**
     * Lazy because the factory is injected in onCreate. onDestroy reads this property, so the
     * manager is created there if no preview was ever shown.
     */
    private val linkPreviewManager: LinkPreviewManager by lazy { linkPreviewManagerFactory.create(linkPreviewContainer) }

    /**
     * Stays 0 until onCreate loads it from resources. Until then, updateSendButton accepts no
     * text, because no length is at most 0 while also non-empty.
     */
    private var maxInputLength = 0
    /**
     * Zero means no typing signal has been sent yet. afterTextChanged uses it both as a first-time
     * flag and as the timestamp of the last signal.
     */
    private var lastTypingMillis = 0L
    /**
     * Dismissed in onStop so a dialog is not left attached to a stopped activity.
     */
    internal var dialog: AlertDialog? = null
    /**
     * Tracks whether the emoticon panel is open. It is saved under EMOTICONS_KEYBOARD_STATE,
     * restored in onCreate, and stops onKeyboardVisibilityChanged from toggling the preview while
     * emoticons are showing.
     */
    private var emoticonsKeyboardShown = false
    /**
     * True while a link preview is bound. shouldHidePreviewWithKeyboard reads it.
     */
    private var hasPreview = false

    /**
     * Receives the choice from the resize dialog. onCreate reattaches this listener to a dialog
     * that survived rotation, found by RESIZE_IMAGE_DIALOG_TAG.
     */
    internal val resizeImageListener = object : ResizeImageDialog.ResizeListener {
        override fun onSizeChosen(imageSize: ImageSize, file: UploadFile) {
            inputViewModel.let { inputViewModel ->
                inputViewModel.imageSize = imageSize
                inputViewModel.runUploadJob(file, imageSize)
            }
        }

        override fun onDismissed(file: UploadFile) {
            // During a rotation the dialog is torn down and recreated rather than really
            // dismissed. Skipping the attach in that case keeps the file from being added while
            // its size is still pending.
            if (!isChangingConfigurations) inputViewModel.attachFile(file)
        }
    }

    /**
     * Fires on every layout pass of the root view between onResume and onPause. Its main job is to
     * keep the stored keyboard height current, so the emoticon panel can match it.
     */
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val activity = this@FullscreenInputActivity
        // Reopens the keyboard only once per resume. onPause sets showKeyboardOnLayout back to
        // true, and onCreate marks the keyboard visible for a fresh start.
        if (activity.showKeyboardOnLayout && activity.keyboardViewModel.isKeyboardVisible) {
            AppLogger.d(TAG, "showKeyboardOnGlobalLayoutListener")

            // The 100 ms delay lets the layout settle before the keyboard is requested. Focus goes
            // to the subject or the content field according to hasFocusSubject.
            Handler(Looper.getMainLooper()).postDelayed({
                showSoftKeyboard(if (activity.hasFocusSubject) activity.subjectEditText else activity.contentEditText)
                activity.showKeyboardOnLayout = false

                updateKeyboardHeight(activity)
            }, 100)
        }
        // Runs on every layout pass. While the emoticon panel is open, its height follows the
        // measured keyboard.
        updateKeyboardHeight(this@FullscreenInputActivity)
        if (emoticonsFrame.visibility == View.VISIBLE) emoticonsFrame.layoutParams.height = getEmoticonsHeight()
    }

    /**
     * Starts as true so the first layout after a launch can raise the keyboard. Cleared inside the
     * delayed runnable once that has happened.
     */
    private var showKeyboardOnLayout = true
    /**
     * Defaults to the subject field. It is updated by the focus listener on the subject field and
     * saved under SUBJECT_FOCUS.
     */
    internal var hasFocusSubject = true

    private val pasteListener = object : CircuitEditText.PasteListener {
        override fun onPaste() {
            // A non-null clipboard service of the wrong type throws. After that check, the !!
            // below also throws if the service is null.
            val systemService = getSystemService(Context.CLIPBOARD_SERVICE)
            if (systemService != null && systemService !is ClipboardManager) {
                throw ClassCastException(
                    "Expected value type ${ClipboardManager::class.java.canonicalName}. Actual is ${systemService.javaClass.canonicalName}"
                )
            }
            // Only the first clip item is used, and an empty clip does nothing. The text goes
            // through setInputText and then setPasteText on the content field.
            systemService!!.primaryClip?.getItemAt(0)?.let {
                setInputText(it.text.toString())
            }
        }
    }

    private val sendClickListener = View.OnClickListener {
        // Sending is blocked while the tenant disables file sharing and files are attached. The
        // files button is hidden, a message explains why, and the activity stays open.
        if (isFileSharingDisabled() && uploadFilesAdapter.itemCount > 0) {
            filesButton.visibility = View.GONE
            val fragmentManager = supportFragmentManager
            // Showing a fragment after the state has been saved is not allowed. In that case the
            // message is skipped, but the send is still blocked.
            if (!fragmentManager.isStateSaved) {
                MessageDialogFragment.newInstance(message = appResources.getString(R.string.res_TenantFileShareDisabled))
                    .show(fragmentManager, null)
            }
            return@OnClickListener
        }
        // A restored draft is published with the same subject, content, files and previews that a
        // new post would carry. Only the target differs: the draft instead of a new text message.
        if (draftMsgPresenter.hasDraft()) {
            AppLogger.i(TAG, "Publish draft")
            draftMsgPresenter.publishDraft(
                subjectEditText.text.toString(),
                contentEditText.getStringForSending(),
                attachmentsAdapter?.files,
                previewPresenter.internetPreview?.toTextItemPreview(),
                previewPresenter.previews.map { it.toConversationSharedItem() }
            )
        } else {
            AppLogger.i(TAG, "Post message")
            presenter.sendTextMessage(
                getParentId(),
                subjectEditText.text.toString(),
                contentEditText.getStringForSending(),
                attachmentsAdapter?.files,
                previewPresenter.internetPreview?.toTextItemPreview(),
                previewPresenter.previews.map { it.toConversationSharedItem() }
            )
        }
        // After either path, the keyboard is hidden and the caller receives RESULT_OK before the
        // screen closes.
        hideSoftKeyboard(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Nullable because it is created in onCreate. It is the same object as
     * uploadFilesPanel.adapter, which uploadFilesAdapter reads through a cast.
     */
    internal var attachmentsAdapter: UploadFilesAdapter? = null
    private var mentionAdapter: MentionListAdapter? = null
    /**
     * The lateinit fields below are all assigned in onCreate from the application component, or
     * built there directly. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventBus: EventBus
    lateinit var presenter: FeedInputPresenter
    lateinit var draftMsgPresenter: DraftMessagesPresenter
    lateinit var previewPresenter: LinkPreviewPresenter
    lateinit var myUserProfileRepository: UserSession
    lateinit var mentioningPresenter: MentionTextWatcher
    lateinit var mentionPresenter: MentionSelectorPresenter
    lateinit var avatarFactory: AvatarFactory
    lateinit var defaultDirectAvatarFactory: UserAvatarDrawableFactory
    lateinit var appResources: AppResources
    lateinit var sessionClock: AppModeTracker
    lateinit var keyboardStore: KeyboardHeightStore
    lateinit var tenantSettingsTracker: TenantSettingsTracker
    lateinit var inputViewModel: InputViewModel
    lateinit var keyboardViewModelFactory: KeyboardViewModel.Factory
    lateinit var sessionStore: SessionStore
    lateinit var appFiles: AppFiles
    lateinit var spanFactory: SpanFactory
    lateinit var linkPreviewManagerFactory: LinkPreviewManager.Factory

    /**
     * Throws ClassCastException when the panel has no adapter or a different one. Callers
     * therefore depend on onCreate having set it first.
     */
    private val uploadFilesAdapter: UploadFilesAdapter
        get() {
            val adapter = uploadFilesPanel.adapter
            return adapter as? UploadFilesAdapter
                ?: throw ClassCastException(
                    "Expected value type ${UploadFilesAdapter::class.java.canonicalName}. Actual is ${adapter?.javaClass?.canonicalName}"
                )
        }

    /**
     * Estimates the keyboard height as the display height minus the bottom of the visible window
     * frame. For example, 2000 px minus a frame bottom of 1200 px stores 800. The max with 0
     * guards against a negative value, and missing metrics store 0.
     */
    private fun updateKeyboardHeight(activity: FullscreenInputActivity) {
        val windowMetrics = CoroutineUtils.getDisplayMetrics(activity)
        activity.keyboardStore.setHeight(
            if (windowMetrics != null) {
                val r = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(r)

                max(0, windowMetrics.heightPixels - r.bottom)
            } else {
                0
            }
        )
    }

    /**
     * Called with the new attachment count from the adapter callback and once from onCreate. It
     * shows, hides and trims the file UI.
     */
    fun updateFilesPanel(count: Int) {
        if (isFileSharingDisabled()) {
            uploadFilesPanel.visibility = View.GONE
            filesButton.visibility = View.GONE
            // When sharing is disabled, pending work on the adapter is dropped and its file list
            // is replaced with an empty one. No file stays queued for sending.
            attachmentsAdapter?.let {
                it.disposables.clear()
                it.files = ArrayList()
            }
            return
        }

        if (count > 0) {
            uploadFilesPanel.visibility = View.VISIBLE
            // Scrolls to the newest file, which is at index count - 1.
            uploadFilesPanel.smoothScrollToPosition(count - 1)
        } else {
            uploadFilesPanel.visibility = View.GONE
        }
        // The files button shows only below 10 attachments and only when the current user is known
        // to lack the XMPP role. A null user gives null == false, which is false, so the button is
        // hidden.
        filesButton.visibility =
            if (count < 10 && myUserProfileRepository.currentUser?.hasXMPPRole == false) View.VISIBLE else View.GONE
    }

    /**
     * Takes the combined text of subject and content. Sending is allowed only when no upload is
     * running and either the text is non-empty and within maxInputLength or at least one file is
     * attached. For example, 50001 characters against a limit of 50000 disables the button unless
     * a file is present.
     */
    fun updateSendButton(text: String?, isUploading: Boolean) {
        sendButton.isEnabled =
            !isUploading && (text?.isNotEmpty() == true && text.length <= maxInputLength || uploadFilesAdapter.itemCount > 0)
    }

    /**
     * Checks only the content field; text in the subject field does not count.
     */
    override fun isInputEmpty(): Boolean = contentEditText.text.isNullOrEmpty()

    /**
     * A missing parent id is sent as an empty string. The call is executed only when the service
     * returns a non-null request.
     */
    fun sendTypingState(isTyping: Boolean) {
        presenter.conversationSvc.sendTypingIndicator(getConversationId(), isTyping, getParentId() ?: "")?.execute()
    }

    fun setEmoticonsButtonActive(isActive: Boolean) {
        emoticonButton.setImageDrawable(
            getDrawable(
                if (isActive) R.drawable.switch_emoticons_active else R.drawable.switch_emoticons
            )
        )
    }

    /**
     * The preview is hidden only on phones in landscape while one is bound, where space is short.
     */
    fun shouldHidePreviewWithKeyboard(): Boolean {
        return !ConversationUtils.isTablet(this) && ConversationUtils.isLandscape(this) && hasPreview
    }

    /**
     * The panel is hidden at once and hidden again after 300 ms, together with the switch back to
     * adjust-resize input mode. That undoes the switch made in onKeyboardVisibilityChanged.
     */
    override fun hideEmoticonPanel() {
        if (emoticonsFrame.visibility == View.VISIBLE) {
            setEmoticonsButtonActive(false)
            emoticonsFrame.visibility = View.GONE
            Handler().postDelayed({
                emoticonsFrame.visibility = View.GONE
                CommonUtils.setSoftInputAdjustResize(window, true)
            }, 300)
            emoticonsKeyboardShown = false
        }
    }

    /**
     * The frame is sized to the keyboard before it is shown, so the panel takes the keyboard's
     * place.
     */
    override fun toggleEmoticonPanel() {
        if (emoticonsFrame.visibility == View.VISIBLE) {
            showEmoticons(false)
        } else {
            emoticonsFrame.layoutParams.height = getEmoticonsHeight()
            showEmoticons(true)
            if (shouldHidePreviewWithKeyboard()) setPreviewVisible(false)
        }
    }

    /**
     * Does nothing when the panel is already in the requested state. The keyboard is hidden first
     * when opening, and the visibility, the flag and the button icon all change after a 300 ms
     * delay. emoticonsKeyboardShown therefore lags the call.
     */
    fun showEmoticons(isShow: Boolean) {
        if ((emoticonsFrame.visibility == View.VISIBLE) == isShow) return

        if (isShow) {
            hideSoftKeyboard(this)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            emoticonsFrame.visibility = if (isShow) View.VISIBLE else View.GONE
            emoticonsKeyboardShown = isShow
            setEmoticonsButtonActive(isShow)
        }, 300)
    }

    fun setPreviewVisible(isVisible: Boolean) {
        linkPreviewContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The stop-typing signal goes out on the calling thread. Clearing the fields, attachments and
     * preview runs on the UI thread, and the send button is disabled because both fields are now
     * empty.
     */
    override fun resetComposer() {
        sendTypingState(false)
        runOnUiThread {
            contentEditText.run {
                // Clears the field's marker about a trailing emoticon before the text is emptied.
                setIsEmoticonLastSymbol(false)
                text?.clear()
            }
            subjectEditText.text?.clear()
            attachmentsAdapter?.clearFiles()
            previewPresenter.dismiss()
            sendButton.isEnabled = false
        }
    }

    /**
     * Shows the preview unless the device is a phone in landscape with the keyboard up. It mirrors
     * shouldHidePreviewWithKeyboard but reads keyboard visibility instead of hasPreview.
     */
    fun showPreviewIfPossible() {
        if (ConversationUtils.isTablet(this) || !ConversationUtils.isLandscape(this) || !keyboardViewModel.isKeyboardVisible)
            setPreviewVisible(true)
    }

    /**
     * In portrait this returns the stored keyboard height as it is. In landscape it is capped by
     * the space below the top of the content wrapper, less the m_32 margin. For example, a 600 px
     * keyboard, a 1080 px display, a wrapper top at 400 px and a margin of 64 px give min(600,
     * 616) = 600.
     */
    fun getEmoticonsHeight(): Int {
        val keyboardHeight = keyboardStore.getHeight()
        if (!ConversationUtils.isLandscape(this)) return keyboardHeight

        val scrollViewXY = IntArray(2)
        contentWrapper.getLocationOnScreen(scrollViewXY)
        // Without display metrics the landscape cap cannot be computed, so the keyboard height is
        // used unchanged.
        val metrics = CoroutineUtils.getDisplayMetrics(this) ?: return keyboardHeight
        return min(
            keyboardHeight,
            metrics.heightPixels - scrollViewXY[1] - resources.getDimension(R.dimen.m_32).toInt()
        )
    }

    /**
     * Resets the composer and hides the presenter's progress together on the UI thread.
     */
    override fun onDismiss() {
        runOnUiThread {
            resetComposer()
            presenter.hideProgress()
        }
    }

    fun getConversationId(): String {
        // An absent extra becomes an empty string, and that string is passed on to the presenters
        // built in onCreate.
        return intent.getStringExtra(EXTRA_CONVERSATION_ID) ?: ""
    }

    override fun getParentId(): String? {
        return intent.getStringExtra(EXTRA_PARENT_ID)
    }

    fun isSendDiagnostic(): Boolean {
        return intent.getBooleanExtra(EXTRA_IS_SEND_DIAGNOSTIC, false)
    }

    /**
     * The tenant setting applies only to ordinary posts. If either diagnostic extra is true, file
     * sharing counts as enabled no matter what the tenant says.
     */
    fun isFileSharingDisabled(): Boolean {
        return !(intent.getBooleanExtra(EXTRA_IS_DIAGNOSTIC, false) || isSendDiagnostic()) &&
                tenantSettingsTracker.fileshareDisabled
    }

    override fun onEmoticonSelected(string: String) {
        // Inserts at the start of the selection. Any text that is selected is left in place after
        // the emoticon.
        val currentPosition = contentEditText.selectionStart
        contentEditText.text?.insert(currentPosition, string)
    }

    override fun showError(msg: String?) {
        // A null message is shown as an empty dialog. The dialog is shown on the UI thread because
        // callers may be on other threads.
        runOnUiThread { MessageDialogFragment.newInstance(message = msg ?: "").show(supportFragmentManager, null) }
    }

    /**
     * Restores a loaded draft into the composer: formatted content, attachments, link previews and
     * subject.
     */
    override fun onItemReceived(draft: ConversationItem) {
        val text = draft.text
        val spannableContent = ConversationUtils.formatFeedMessageForEdit(spanFactory, draft)

        // The preview presenter receives the formatted content before the field does, and the
        // cursor is then placed at the end of the restored text.
        previewPresenter.setContent(spannableContent)
        contentEditText.setText(spannableContent)
        contentEditText.setSelection(spannableContent.length)
        // Conceptboard items are never restored from a draft; an empty list is passed instead.
        presenter.showAttachments(draft.attachments, draft.externalAttachments, Collections.emptyList<ConceptboardItem>())
        // Preview binding is posted to the main queue so it runs after the current work. The
        // presenter then sees the text as it stands in the field.
        Handler().post {
            val descriptionPreview = text.preview?.toInternetSharedPreview()
            val previews = text.sharedItems.map { it.toLinkPreviewSharedItem() }
            descriptionPreview?.let { previewPresenter.bindInternetPreview(it, contentEditText.text) }
            // Only the first shared item of the draft is bound as a preview.
            previews.firstOrNull()?.let {
                previewPresenter.bindSharedPreview(it, contentEditText.text)
            }
        }
        val subject = text.subject
        if (!TextUtils.isEmpty(subject)) subjectEditText.setText(subject)

        eventBus.post(DraftRestoredEvent())
        // The send button is computed from content plus subject as if nothing were uploading, so a
        // draft with only a subject also enables it.
        updateSendButton(text.content + text.subject, false)
    }

    override val selectionStart get() = contentEditText.selectionStart

    override fun setInputText(text: String?) {
        // A null text returns without touching the field.
        contentEditText.setPasteText(text ?: return)
    }

    override fun setPreview(internetSharedPreview: InternetSharedPreview) {
        // Marks a preview as present so phone landscape layouts can hide it while the keyboard is
        // up. showPreviewIfPossible decides whether it appears right away.
        linkPreviewManager.showInternetPreview(internetSharedPreview, false, null)
        showPreviewIfPossible()
        hasPreview = true
    }

    override fun setPreview(circuitSharedPreview: CircuitSharedPreview) {
        linkPreviewManager.showSharedPreview(
            circuitSharedPreview,
            object : LinkClickListener {
                // Tapping a link inside a shared preview posts it as a sticky event for whoever
                // registers next, and closes this screen. Returning true marks the click as
                // handled.
                override fun onLinkClick(url: String): Boolean {
                    eventBus.postSticky(LinkClickedEvent(url))
                    finish()
                    return true
                }
            }
        )
        showPreviewIfPossible()
        hasPreview = true
    }

    override fun clearPreview() {
        linkPreviewContainer.visibility = View.GONE
        // Removes the preview views as well as hiding the container, so nothing stale remains if
        // it is shown again.
        linkPreviewManager.linkPreviewContainer.removeAllViews()
        hasPreview = false
    }

    override fun showMentioning(mentionedName: CharSequence, length: Int) {
        // A field without text returns without editing.
        val content = contentEditText.text ?: return
        content.replace(contentEditText.selectionStart - length, contentEditText.selectionStart, mentionedName)
        content.insert(contentEditText.selectionStart, " ")
    }

    override fun showParticipants(participants: List<ConversationParticipant>) {
        // Fills the mention overlay list. The adapter stays null until onCreate has created it.
        mentionAdapter?.replaceItems(participants)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.d(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        // The layout has to be inflated before any bound view or resource-dependent field is used
        // below.
        setContentView(R.layout.activity_input_fragment_fullscreen)
        maxInputLength = resources.getInteger(R.integer.input_field_max_length)
        setupToolbar()
        getToolbar().title = getString(R.string.res_NewPost)

        val context = applicationContext
        // The application context must be a CircuitApplication, otherwise a ClassCastException is
        // thrown before anything is wired.
        val circuitApplication = context as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${context?.javaClass?.canonicalName}"
            )
        val appComponent = circuitApplication.appComponent as AppComponent
        // The same activity instance is passed in four view roles. The presenters built below take
        // their views from this holder.
        val inputModule = ComposerViews(getConversationId(), this, this, this, this)
        val inputPresenterModule = StoreOwnerHolder(this)
        val mentionModule = MentionQuery(this, getConversationId())
        val inputComponent = AppComponent.InputComponentImpl(appComponent, inputModule, inputPresenterModule)

        eventBus = appComponent.eventBus()
        val conversationSvc = appComponent.getConversationSvc()
        val presenterAppFiles = appComponent.appFiles()
        val presenterAppResources = appComponent.appResources()
        val registrationManager = appComponent.registrationManager()
        val updatedItemStorage = AppComponent.updatedItemStorage(appComponent)
        presenter = FeedInputPresenter(
            inputModule.convId,
            inputModule.inputView,
            conversationSvc,
            presenterAppFiles,
            presenterAppResources,
            registrationManager,
            updatedItemStorage,
            inputComponent.inputViewModel()
        )
        draftMsgPresenter = DraftMessagesPresenter(
            inputModule.convId,
            inputModule.draftView,
            conversationSvc,
            appComponent.myUserProfileRepository(),
            appComponent.getDraftService(),
            appComponent.appPreferences(),
            appComponent.eventBus()
        )
        previewPresenter = LinkPreviewPresenter(
            inputModule.previewView,
            LinkPreviewLoader(
                appComponent.getMobileLinkPreviewService(),
                UrlParser()
            ),
            UrlParser()
        )
        myUserProfileRepository = appComponent.myUserProfileRepository()
        mentioningPresenter = MentionTextWatcher(inputModule.mentioningView, appComponent.eventBus(), appComponent.appResources())
        mentionPresenter = MentionSelectorPresenter(this, mentionModule.query, conversationSvc)
        avatarFactory = appComponent.getAvatarFactory()
        defaultDirectAvatarFactory = UserAvatarDrawableFactory()
        appResources = appComponent.appResources()
        sessionClock = appComponent.getClock()
        keyboardStore = AppComponent.keyboardHeightStore(appComponent)
        tenantSettingsTracker = appComponent.getTenantSettingsTracker()
        // Taken from the same component call as the view model handed to FeedInputPresenter above,
        // and read back through presenter.inputViewModel further down.
        inputViewModel = inputComponent.inputViewModel()
        // The factory creates the keyboard's view model only when the activity's store has none.
        val keyboardViewModelProvider = javax.inject.Provider { KeyboardViewModel() }
        keyboardViewModelFactory = KeyboardViewModel.Factory(keyboardViewModelProvider)
        sessionStore = appComponent.sessionStore()
        appFiles = appComponent.appFiles()
        spanFactory = appComponent.spanFactory()
        linkPreviewManagerFactory = AppComponent.createLinkPreviewManagerFactory(appComponent)

        val attachmentCallback = UploadFilesCallback()
        // The adapter is installed on the panel before updateFilesPanel runs, so the
        // uploadFilesAdapter getter has something to return from here on.
        attachmentsAdapter = UploadFilesAdapter(attachmentCallback, appFiles, sessionStore).also {
            uploadFilesPanel.adapter = it
            updateFilesPanel(it.itemCount)
        }

        mentionAdapter = MentionListAdapter(avatarFactory, defaultDirectAvatarFactory, appResources, eventBus)
        mentioningList.run {
            layoutManager = LinearLayoutManager(this@FullscreenInputActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mentionAdapter
        }
        // The overlay list is set to follow its adapter's contents.
        mentionList.observeAdapter()

        contentEditText.setOnClickListener { showPreviewIfPossible() }
        emoticonButton.setOnClickListener(View.OnClickListener { toggleEmoticonPanel() })
        sendButton.setOnClickListener(sendClickListener)
        contentEditText.setListener(pasteListener)
        filesButton.setOnClickListener { openFilePicker() }
        // The files button has a click listener that opens the picker and a separate touch
        // listener.
        filesButton.setOnTouchListener(FilesButtonTouchListener(this, this))
        subjectEditText.onFocusChangeListener = FullscreenInputFocusListener(this)
        // One watcher instance per field; both recompute the send button from subject plus
        // content.
        subjectEditText.addTextChangedListener(InputTextWatcher())
        contentEditText.addTextChangedListener(InputTextWatcher())
        // The preview and mention presenters watch only the content field, so links or @-mentions
        // typed into the subject are not picked up.
        contentEditText.addTextChangedListener(previewPresenter)
        contentEditText.addTextChangedListener(mentioningPresenter)
        contentWrapper.run {
            // A height of 0 suggests the wrapper is sized by its layout weight rather than by its
            // own height.
            layoutParams.height = 0
            setPadding(0, resources.getDimension(R.dimen.m_4).toInt(), 0, 0)
        }
        // Starts disabled; the watchers and the draft restore enable it once there is content.
        sendButton.isEnabled = false
        // Each observer is bound to this activity's lifecycle, so updates from the view model
        // arrive only while it is started.
        inputViewModel.attachments.observe(this, FilesSelectedCallback(this))
        inputViewModel.pendingPreview.observe(this, ResizeImageObserver(this))
        inputViewModel.uploadResult.observe(this, UploadResponseCallback(presenter))
        inputViewModel.isUploading.observe(this, ProgressDialogObserver(this))
        inputViewModel.uploadError.observe(this, UploadErrorObserver(presenter))
        inputViewModel.errorMessage.observe(this, InputErrorMessageObserver(presenter))

        // A fresh launch, as opposed to re-creation after a configuration change.
        if (savedInstanceState == null) {
            // Logs are attached only when both diagnostic extras are true.
            if (intent.getBooleanExtra(EXTRA_IS_DIAGNOSTIC, false) && isSendDiagnostic()) {
                inputViewModel.attachLogs()
            }
            // Diagnostic sends skip draft loading, so an earlier draft does not mix into the
            // diagnostic message.
            if (!isSendDiagnostic()) draftMsgPresenter.loadDraft(getConversationId())

            // The emoticon fragment is added only on a fresh launch. After re-creation the
            // fragment manager restores it, and it is looked up by tag below.
            supportFragmentManager.beginTransaction().let { ft ->
                val emoticonsFragment = EmoticonsChooserFragment()
                emoticonsFragment.setOnEmoticonSelectListener(this)
                ft.add(
                    R.id.emoticonsFrame,
                    emoticonsFragment,
                    EMOTICONS_FRAGMENT_TAG
                )
                ft.commit()
            }
            emoticonsFrame.visibility = View.GONE
            // Marks the keyboard as visible so the first global layout raises it.
            keyboardViewModel.isKeyboardVisible = true
        } else {
            // Receives the same bundle that onSaveInstanceState handed to the presenter.
            presenter.showDraftState(savedInstanceState)
            val fragment = supportFragmentManager.findFragmentByTag(EMOTICONS_FRAGMENT_TAG)
            // Throws if the restored fragment is missing or of another type. The select listener
            // has to be reset because the fragment does not keep a reference to this new activity.
            val emoticonsFragment = fragment as? EmoticonsChooserFragment
                ?: throw ClassCastException(
                    "Expected value type ${EmoticonsChooserFragment::class.java.canonicalName}. Actual is ${fragment?.javaClass?.canonicalName}"
                )
            emoticonsFragment.setOnEmoticonSelectListener(this)

            emoticonsKeyboardShown = savedInstanceState.getBoolean(EMOTICONS_KEYBOARD_STATE)
            hasFocusSubject = savedInstanceState.getBoolean(SUBJECT_FOCUS)

            // An open panel only needs its button icon restored; a closed one has its frame
            // hidden.
            if (emoticonsKeyboardShown) setEmoticonsButtonActive(true) else emoticonsFrame.visibility = View.GONE
            // Previews are restored only when content text was saved. The internet preview takes
            // priority over the shared preview.
            savedInstanceState.getCharSequence(DESCRIPTION)?.let {
                val internetPreview =
                    CommonUtils.getSerializableCompat(savedInstanceState, INTERNET_LINK_PREVIEW) as InternetSharedPreview?
                if (internetPreview != null) {
                    // Posted so the preview is bound after onCreate has returned.
                    Handler().post { setPreview(internetPreview) }
                } else {
                    val circuitPreview =
                        CommonUtils.getSerializableCompat(savedInstanceState, CIRCUIT_LINK_PREVIEW) as CircuitSharedPreview?
                    if (circuitPreview != null) {
                        Handler().post { setPreview(circuitPreview) }
                    }
                }
            }

            val resizeDialog = supportFragmentManager.findFragmentByTag(RESIZE_IMAGE_DIALOG_TAG)
            // A resize dialog that survived rotation gets the listener again. The boolean passed
            // to refreshAttachments tells the view model whether a resize is still pending.
            if (resizeDialog is ResizeImageDialog) {
                resizeDialog.setListener(resizeImageListener)
                inputViewModel.refreshAttachments(true)
            } else {
                inputViewModel.refreshAttachments(false)
            }
        }

        val sharingData = intent.extras?.let { CommonUtils.getSerializableCompat(it, EXTRA_SHARING_DATA) as SharingData? }
        if (sharingData != null) {
            val inputPresenter = presenter
            // The sharingHandled flag on the presenter keeps shared content from being applied
            // again once the presenter has processed it.
            if (!inputPresenter.sharingHandled) {
                when (sharingData.dataType.ordinal) {
                    // Shared text goes into the content field
                    1 -> {
                        val textData = sharingData as? SharingData.TextSharingData
                            ?: throw ClassCastException(
                                "Expected value type ${SharingData.TextSharingData::class.java.canonicalName}. Actual is ${sharingData.javaClass.canonicalName}"
                            )
                        inputPresenter.inputView.setInputText(textData.text)
                    }
                    // Shared files are queued and the first one is added right away
                    2, 3, 4, 5 -> {
                        val fileData = sharingData as? SharingData.FileSharingData
                            ?: throw ClassCastException(
                                "Expected value type ${SharingData.FileSharingData::class.java.canonicalName}. Actual is ${sharingData.javaClass.canonicalName}"
                            )
                        val viewModel = inputPresenter.inputViewModel
                        val uris = fileData.dataUris.map { Uri.parse(it) }
                        if (uris.isNotEmpty()) {
                            // Every shared URI is queued, and only the first is removed and
                            // attached now. For example, 3 URIs leave 2 in pendingUris.
                            viewModel.pendingUris.addAll(uris)
                            viewModel.addAttachment(viewModel.pendingUris.removeAt(0))
                        }
                    }
                }
                inputPresenter.sharingHandled = true
            }
        }

        // Runs last in onCreate, so the button's starting visibility depends only on the sharing
        // setting. Later updateFilesPanel calls apply the count and role checks.
        filesButton.visibility = if (!isFileSharingDisabled()) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Typing-indicator subscriptions are paired with the unsubscribe call in onPause.
        presenter.conversationSvc.subscribeToTypingIndicatorEvents(presenter.convId)?.execute()
        activityHelper.register(this, this)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so the @Subscribe handlers below receive
        // events only while the activity is started.
        eventBus.register(this)
    }

    override fun onDestroy() {
        AppLogger.d(TAG, "onDestroy()")
        super.onDestroy()

        val inputPresenter = presenter
        isFinishing
        // Drops the presenter's pending work.
        inputPresenter.disposables.clear()
        // Accessing linkPreviewManager here creates it if it did not exist yet. Its coroutine
        // scope is cancelled only when it is still active.
        linkPreviewManager.run { if (isActive) cancel() }
        // A final stop-typing signal so other participants do not keep seeing this user as typing.
        sendTypingState(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // When the storage permission asked for by openFilePicker is granted, the picker is
        // launched from here. Any other result goes to the base class.
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE && arePermissionsGranted(permissions, grantResults))
            startActivityForResult(CommonUtils.createFilePickerIntent("*/*"), FILE_CODE_ANDROIDQ)
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Hands the outgoing bundle to the presenter first. The keys written below are the ones
        // onCreate reads back.
        presenter.restoreState(outState)
        outState.run {
            putBoolean(EMOTICONS_KEYBOARD_STATE, emoticonsKeyboardShown)
            putSerializable(INTERNET_LINK_PREVIEW, previewPresenter.internetPreview)
            putSerializable(CIRCUIT_LINK_PREVIEW, previewPresenter.circuitPreview)
            // The content text is saved even when empty. onCreate restores the previews only when
            // this key holds a non-null value.
            putCharSequence(DESCRIPTION, contentEditText.text)
            putBoolean(SUBJECT_FOCUS, hasFocusSubject)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Closes any open dialog and drops the attachment adapter's pending work before the
        // activity becomes invisible.
        dialog?.dismiss()
        attachmentsAdapter?.disposables?.clear()

        // A configuration change keeps the state in the bundle instead. Any other stop saves the
        // current subject, content, files and previews as a draft.
        if (!isChangingConfigurations) {
            val circuitPreview = previewPresenter.circuitPreview
            // The draft stores at most one shared preview.
            val links = if (circuitPreview == null) emptyList() else listOf(circuitPreview)
            val message = contentEditText.getStringForSending()
            val subject = subjectEditText.text.toString()
            val objects = attachmentsAdapter?.files
            draftMsgPresenter.saveDraft(message, subject, objects, previewPresenter.internetPreview, links)
        }
        eventBus.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Matches the subscription made in onResume.
        presenter.conversationSvc.unsubscribeFromTypingIndicatorEvents(presenter.convId, true)?.execute()
        activityHelper.unregister(this)

        // Cancels and forgets any pending keyboard visibility job in the view model, so it cannot
        // fire after the pause.
        keyboardViewModel.run {
            visibilityJob?.cancel()
            visibilityJob = null
        }
        // Removes the layout listener so layout passes no longer update the keyboard height or
        // raise the keyboard while the activity is paused.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)

        // Re-arms the one-time keyboard reopening for the next resume.
        showKeyboardOnLayout = true
    }

    //<editor-fold desc="mentions">
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLeaveMentionMode(event: LeaveMentionModeEvent) {
        // Leaving mention mode empties the candidate list.
        mentionAdapter?.clearItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionedParticipantClicked(event: MentionedParticipantClickedEvent) {
        val participant = event.participant
        // Inserts the chosen participant at the position where the current query started, then
        // clears the candidate list.
        mentioningPresenter.insertMention(
            participant.firstName,
            participant.lastName,
            participant.userId,
            mentioningPresenter.queryStart
        )
        mentionAdapter?.clearItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStartMentionQuery(event: MentionQueryEvent) {
        // Passes the current mention query to the selector presenter, which updates the candidate
        // list through showParticipants.
        mentionPresenter.onStringChanged(event.query)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionQueryEvent(event: MentionQueryEvent) {
        // Handles the same event type as onStartMentionQuery, so each query event reaches
        // onStringChanged from both handlers.
        mentionPresenter.onStringChanged(event.query)
    }
    //</editor-fold>

    //<editor-fold desc="tracker">
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationDeleteFromCacheEvent(event: ConversationDeleteFromCacheEvent) {
        AppLogger.d(TAG, "onConversationDeleteFromCacheEvent")

        // Reacts only when the deleted conversation is the one being composed for. The fields, the
        // view model's attachments, the image size and the queued URIs are then all cleared.
        if (getConversationId() == event.value) {
            subjectEditText.setText("")
            contentEditText.run {
                setIsEmoticonLastSymbol(false)
                setText("")
            }
            inputViewModel.removeAllAttachments()
            inputViewModel.imageSize = null
            inputViewModel.pendingUris.clear()
            attachmentsAdapter?.clearFiles()

            // Calls the base class directly, which skips this activity's own onBackPressed. That
            // way the screen closes even while the emoticon panel is open.
            super.onBackPressed()
        }
    }
    //</editor-fold>

    override fun removeAttachedFile(file: UploadItem?) {
        attachmentsAdapter?.let {
            // A null file returns early, and a file not in the list (index -1) is ignored.
            val index = it.files.indexOf(file ?: return)
            if (index > -1) {
                it.removeFileAt(index)
                it.notifyFilesChanged()
            }
        }
    }

    override fun updateAttachedFile(file: UploadItem?) {
        attachmentsAdapter?.let {
            // A null file returns early. After each update the preview presenter is told whether
            // any attachments remain.
            it.updateFile(file ?: return)
            previewPresenter.hasAttachments = it.itemCount > 0
        }
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        AppLogger.d(TAG, "onKeyboardVisibilityChanged $isVisible")

        // While the keyboard is up over an open emoticon panel, adjust-resize is turned off.
        // hideEmoticonPanel turns it back on later.
        keyboardViewModel.updateKeyboardVisibility(isVisible)
        if (isVisible && emoticonsFrame.visibility == View.VISIBLE) CommonUtils.setSoftInputAdjustResize(window, false)
        // On phones in landscape with a bound preview, the preview is hidden while the keyboard
        // shows and restored when it hides. Both steps are skipped while the emoticon panel is
        // open.
        if (shouldHidePreviewWithKeyboard() && !emoticonsKeyboardShown) setPreviewVisible(!isVisible)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden before the back handling, which may first only close the
                // emoticon panel.
                hideSoftKeyboard(this)
                onBackPressed()
                true
            }
            R.id.action_clear_input -> {
                resetComposer()
                // Also clears the files held by the view model, which resetComposer leaves alone.
                presenter.inputViewModel.removeAllAttachments()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fullscreen_input, menu)
        return true
    }

    override fun onBackPressed() {
        // Back closes an open emoticon panel first; only a second back leaves the screen.
        if (emoticonsFrame.visibility == View.VISIBLE) showEmoticons(false)
        else super.onBackPressed()
    }

    fun openFilePicker() {
        // When this returns true, the picker is not launched here. The dialog result goes to
        // onRequestPermissionsResult, and the emoticon and files buttons are hidden for a missing
        // user or one with the XMPP role.
        if (requestPermissionsIfNeeded(
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,
                R.string.res_PermissionsWriteExternalStorage
            )
        ) {
            val user = myUserProfileRepository.currentUser
            if (user == null || user.hasXMPPRole) {
                emoticonButton.visibility = View.GONE
                filesButton.visibility = View.GONE
            }
        } else {
            // The picker result comes back to onActivityResult under FILE_CODE_ANDROIDQ.
            startActivityForResult(CommonUtils.createFilePickerIntent("*/*"), FILE_CODE_ANDROIDQ)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.d(TAG, "onActivityResult - requestCode=$requestCode, resultCode=$resultCode")
        // Only a successful pick with data is handled, and only the single URI in data.data is
        // attached.
        if (requestCode == FILE_CODE_ANDROIDQ && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let {
                inputViewModel.addAttachment(it)
            }
        }
    }

    /**
     * Attached to both the subject and the content field. It keeps the send button, the character
     * counter and the typing signal up to date.
     */
    private inner class InputTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Reads both fields, whichever of them changed, and uses the adapter's own upload
            // flag.
            updateSendButton("" + subjectEditText.text + contentEditText.text, uploadFilesAdapter.isUploading)
        }

        override fun afterTextChanged(s: Editable) {

            // s is the field that changed, which can be the subject rather than the content.
            val inputLength = s.toString().length
            if (inputLength > LIMIT_VISIBILITY_THRESHOLD) { // Minimum character limit for visibility of char counter is represented by LIMIT_VISIBILITY_THRESHOLD
                // At or over the limit, the counter shows the edited field's length in red. Below
                // the limit it shows the content field's length in grey.
                if (inputLength >= maxInputLength) {
                    characterLimit.visibility = View.VISIBLE
                    val charLimitProgress =
                        inputLength.toString() + "/" + maxInputLength
                    val charLimitExceededColor =
                        getColor(R.color.red)
                    characterLimit.text = charLimitProgress
                    characterLimit.setTextColor(charLimitExceededColor)
                } else {
                    characterLimit.visibility = View.VISIBLE
                    val charLimitNotExceededColor =
                        getColor(R.color.charcoal25)
                    characterLimit.setTextColor(charLimitNotExceededColor)
                    val charLimitProgress = (contentEditText.text?.length.toString()
                            + "/" + maxInputLength)
                    characterLimit.text = charLimitProgress
                }
            } else {
                characterLimit.visibility = View.GONE
            }

            //Initialize typing if user is typing for first time
            if (s.length > 1) {
                if (lastTypingMillis == 0L) {
                    sendTypingState(true)
                    lastTypingMillis = System.currentTimeMillis()
                }
                // Repeats the typing signal only once more than TYPING_MARKER_EXPIRATION_MS has
                // passed. For example, a signal at 0 s, none at 5 s, and another at 14 s.
                if ((System.currentTimeMillis() - lastTypingMillis) > TYPING_MARKER_EXPIRATION_MS) {
                    sendTypingState(true)
                    lastTypingMillis = System.currentTimeMillis()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    /**
     * Receives upload and file-count changes from the attachments adapter created in onCreate.
     */
    private inner class UploadFilesCallback : UploadFilesAdapter.Callback {
        override fun onUploadStateChanged(isUploading: Boolean) {
            // Uses the upload state reported here rather than reading it from the adapter.
            updateSendButton("" + subjectEditText.text + contentEditText.text, isUploading)
        }

        /**
         * Hands a file removed in the adapter back to the presenter.
         */
        override fun onDeleteFile(deleteFile: UploadItem) = presenter.showAttachment(deleteFile)

        override fun onFilesCountChanged(count: Int) = updateFilesPanel(count)
    }

    //<editor-fold desc="const">
    companion object {
        /**
         * Smallest gap between two typing signals in afterTextChanged.
         */
        private const val TYPING_MARKER_EXPIRATION_MS: Long = 13000
        /**
         * The character counter stays hidden up to this length.
         */
        private const val LIMIT_VISIBILITY_THRESHOLD = 49980
        private const val EXTRA_CONVERSATION_ID = "conversationId"
        private const val EXTRA_PARENT_ID = "parentId"
        private const val EXTRA_IS_DIAGNOSTIC = "isDiagnosticRequest"
        private const val EXTRA_IS_SEND_DIAGNOSTIC = "isSendDiagnostic"
        private const val EXTRA_SHARING_DATA = "sharing_data"
        private const val EMOTICONS_KEYBOARD_STATE = "EMOTICONS_KEYBOARD_STATE"
        private const val SUBJECT_FOCUS = "SUBJECT_FOCUS"
        private const val DESCRIPTION = "description"
        private const val INTERNET_LINK_PREVIEW = "internet_link_preview"
        private const val CIRCUIT_LINK_PREVIEW = "circuit_link_preview"
        private const val EMOTICONS_FRAGMENT_TAG = "EMOTICONS_FRAGMENT_TAG"
        private const val RESIZE_IMAGE_DIALOG_TAG = "ResizeImageDialog"
        /**
         * Request code shared by both picker launch paths and checked in onActivityResult.
         */
        private const val FILE_CODE_ANDROIDQ: Int = 9548
        /**
         * Request code of the storage permission request from openFilePicker.
         */
        private const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1

        private const val TAG = "FullScreenInputActivity"

        /**
         * Builds the launch intent. The sharing extra is added only when sharingData is non-null,
         * so getSerializableCompat finds nothing for ordinary posts.
         */
        fun newIntent(
            context: Context,
            conversationId: String,
            isDiagnostic: Boolean = false,
            isSendDiagnostic: Boolean = false,
            sharingData: SharingData?
        ): Intent {
            return Intent(context, FullscreenInputActivity::class.java).apply {
                putExtra(EXTRA_CONVERSATION_ID, conversationId)
                putExtra(EXTRA_IS_DIAGNOSTIC, isDiagnostic)
                putExtra(EXTRA_IS_SEND_DIAGNOSTIC, isSendDiagnostic)
                sharingData?.let { putExtra(EXTRA_SHARING_DATA, sharingData) }
            }
        }
    }
    //</editor-fold>
}
