/*
 * Runs the message composer: a FlatSwitcherEditText with a subject, a body, an emoticon panel,
 * file attachments and link previews, wired to a presenter, a draft saver, a link preview
 * presenter, a mention watcher and an InputViewModel. onAttach builds these collaborators from the
 * app component and the argument bundle made by createArguments, so arguments must be set before
 * the fragment attaches. onViewCreated binds the input view and the upload adapter.
 * onActivityCreated then either loads a draft and adds the emoticon chooser, or restores saved
 * state, and starts observing the view model. onResume and onPause register and unregister the
 * event bus and keyboard watcher, and onStop saves a draft.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torrovo.circuit.R;
import com.torrovo.circuit.conceptboard.ConceptboardItem;
import com.torrovo.circuit.data.ImageSize;
import com.torrovo.circuit.data.UploadFile;
import com.torrovo.circuit.dialogs.ResizeImageDialog;
import com.torrovo.circuit.linkpreview.CircuitSharedPreview;
import com.torrovo.circuit.linkpreview.InternetSharedPreview;
import com.torrovo.circuit.ncm.feed.drafts.DraftMessagesPresenter;
import com.torrovo.circuit.ncm.feed.edit.view.ConversationEditActivity;
import com.torrovo.circuit.ncm.feed.input.InputViewModel;
import com.torrovo.circuit.ui.widgets.FlatSwitcherEditText;
import com.torrovo.circuit.widgets.CircuitEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;


import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.conversation.ConversationParticipant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputFragment extends BaseExtensionFragment implements InputView, DraftMessagesView, LinkPreviewHost, FlatSwitcherEditText.ActionEventsListener, KeyboardVisibilityWatcher.KeyboardVisibilityListener, FlatSwitcherEditText.AskPermissionListener, EmoticonsChooserFragment.OnEmoticonSelectListener, MentionableEditor {
    public static final int DEFAULT_ZERO = 0;
    public MentionTextWatcher mentionTextWatcher;
    public InputViewModel viewModel;
    public AppFiles appFilesApi;
    public TenantSettings updateItemStore;
    public SpanFactory spanFactory;
    public AlertDialog alertDialog;
    public FlatSwitcherEditText inputView;
    public UploadFilesAdapter uploadFilesAdapter;
    public KeyboardVisibilityWatcher keyboardVisibilityWatcher;
    /**
     * Last keyboard state reported by the watcher. It is set to true on a fresh creation and is
     * saved under KEYBOARD_STATE. It decides whether the keyboard is shown on start and whether
     * the link preview shows on phones in landscape.
     */
    public boolean keyboardVisible;
    /**
     * Mirrors whether the emoticon panel is meant to be shown. It is saved under
     * EMOTICONS_KEYBOARD_STATE and read back in both onViewCreated and onActivityCreated.
     */
    public boolean emoticonsVisible;
    public FrameLayout emoticonsContainer;
    public CircuitEditText subjectEditText;
    public CircuitEditText editText;
    public EventBusWrapper eventBus;
    public UserProfileService userProfileService;
    public KeyboardHeightStore keyboardHeightStore;
    public TenantSettingsTracker tenantSettingsTracker;
    public MessageInputPresenter presenter;
    public DraftSaver draftSaver;
    public LinkPreviewPresenter linkPreviewManager;
    /**
     * Only read in onActivityCreated, together with keyboardVisible and the isKeyboardHidden
     * argument, to decide whether to post ShowKeyboardTask.
     */
    public boolean showKeyboardOnStart = true;
    /**
     * Saved under SUBJECT_FOCUS and restored in onActivityCreated.
     */
    public boolean subjectFocus = true;

    /**
     * Installed on the body edit text in onStart and removed in onStop, so pastes are only handled
     * between those calls.
     */
    public final CircuitEditText.PasteListener editTextListener = new InputEditTextListener(this);

    /**
     * Given to a ResizeImageDialog that is found again by tag in onActivityCreated after
     * recreation, since the listener itself is not kept by the dialog across recreation.
     */
    public final ResizeImageDialog.ResizeListener resizeImageListener = new ResizeImageDialog.ResizeListener() {
        @Override
        public void onSizeChosen(ImageSize size, UploadFile file) {
            InputViewModel model = InputFragment.this.viewModel;
            // The chosen size is stored on the model before the upload starts, and the upload job
            // gets the same size.
            model.setImageSize(size);
            model.runUploadJob(file, size);
        }

        @Override
        public void onDismissed(UploadFile file) {
            // When the activity is only being recreated, the dialog comes back and is relinked in
            // onActivityCreated. Attaching the file here would add it without a chosen size while
            // the dialog is still pending.
            if (InputFragment.this.requireActivity().isChangingConfigurations()) {
                return;
            }
            InputFragment.this.viewModel.attachFile(file);
        }
    };

    /**
     * Maps each link preview to a conversation shared item, keeping the order; an empty list gives
     * an empty list. The fragment argument is only checked for null.
     */
    public static List convertPreviews(InputFragment fragment, List previews) {
        Objects.requireNonNull(fragment);
        ArrayList sharedPreviewList = new ArrayList<>();
        for (CircuitSharedPreview sharedPreview : (List<CircuitSharedPreview>) previews) {
            sharedPreviewList.add(SharedPreviewMappersKt.toConversationSharedItem(sharedPreview));
        }
        return sharedPreviewList;
    }

    /**
     * Null or empty itemConvId and parentId are left out of the bundle, so getParentId returns
     * null for them; for example, parentId "" leaves the key absent, the hint becomes the topic
     * description, and sendTextMessage gets a null parent. conversationId is stored even when
     * null.
     */
    public static Bundle createArguments(String conversationId, String itemConvId, String parentId, boolean isDiagnosticRequest, boolean isEditMessageRequest, boolean isSubjectButtonVisible, boolean isSendDiagnostic, boolean isFullScreenMode, boolean isKeyboardHidden) {
        Bundle arguments = new Bundle(9);
        arguments.putString("conversationId", conversationId);
        if (itemConvId != null && !itemConvId.equals("")) {
            arguments.putString("itemConvId", itemConvId);
        }
        if (parentId != null && !parentId.equals("")) {
            arguments.putString("parentId", parentId);
        }
        arguments.putBoolean("isDiagnosticRequest", isDiagnosticRequest);
        arguments.putBoolean("isEditMessageRequest", isEditMessageRequest);
        arguments.putBoolean("isSubjectButtonVisible", isSubjectButtonVisible);
        arguments.putBoolean("isSendDiagnostic", isSendDiagnostic);
        arguments.putBoolean("isFullScreenMode", isFullScreenMode);
        arguments.putBoolean("isKeyboardHidden", isKeyboardHidden);
        return arguments;
    }

    @Override
    public void onEmoticonSelected(String emoticonKey) {
        // The key is inserted at the selection start; a selected range is not replaced, the key
        // simply goes in front of it.
        int indexOfCursor = this.editText.getSelectionStart();
        this.editText.getText().insert(indexOfCursor, emoticonKey);
        this.editText.requestFocus();
    }

    @Override
    public void resetComposer() {
        // The presenter is told the conversation with saving disabled, and then the reset runs
        // through runOnActivity.
        notifyDraftState(false);
        runOnActivity(new ChatInputResetTask(this));
    }

    @Override
    public String getParentId() {
        // Null when no parentId was passed, which marks a new topic rather than a reply.
        return getArguments().getString("parentId", null);
    }

    @Override
    public void showError(String errorMessage) {
        runOnActivity(new ShowErrorTask(this, errorMessage));
    }

    /**
     * Replaces the text being written with the given one (an empty string clears it); null leaves
     * it as it is.
     */
    @Override
    public void setInputText(String text) {
        if (text != null) {
            // The cursor is moved to the end of the new text.
            this.inputView.setText(text);
            this.inputView.setSelection(text.length());
        }
    }

    /**
     * The presenter is done with this composer: the screen hosting it closes.
     */
    @Override
    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // Converts the HTML text into spans and inserts it at the cursor position
    @Override
    public void insertRichText(String text) {
        // The text is turned into HTML, entities are unescaped, line breaks are restored and
        // emoticons are spanned, all before a single insert at the cursor.
        FragmentActivity activity = getActivity();
        EmoticonEditor formatter = new EmoticonEditor(activity, this.editText);
        String preparedText = formatter.toHtml(text);
        // "&lt;" is turned back into "<" before unescaping. For example, "a&lt;br&gt;b" becomes
        // "a<br&gt;b", then "a<br>b" after unescaping, and "a\nb" on the next line. A null result
        // from toHtml inserts nothing.
        String unescapedText = org.jsoup.parser.Parser.unescapeEntities(preparedText != null ? preparedText.replace("&lt;", "<") : "", false);
        String plainText = unescapedText.replace("<br>", "\n");
        SpannableStringBuilder builder = formatter.spanEmoticons(new SpannableStringBuilder(plainText));
        this.editText.getText().insert(this.editText.getSelectionStart(), builder);
    }

    @Override
    public void onDismiss() {
        // The reset runs through runOnActivity, while the progress is hidden directly when a
        // presenter exists.
        runOnActivity(this::resetComposer);
        MessageInputPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.hideProgress();
        }
    }

    /**
     * Fills the composer from an existing item so it can be edited. This covers the body text, the
     * attachments (with no conceptboard items), the link previews and a non-empty subject.
     */
    @Override
    public void onItemReceived(ConversationItem item) {
        ConversationItem.TextItem text = item.getText();
        this.setTextContent(new ListItem(item));
        List<ConversationItem.Attachment> attachmentList = item.getAttachments();
        List<ConversationItem.ExternalAttachment> externalAttachments = item.getExternalAttachments();
        List<ConceptboardItem> conceptboardItems = Collections.emptyList();
        MessageInputPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.showAttachments(attachmentList, externalAttachments, conceptboardItems);
        }
        // Shared items are converted one by one into link preview items; showPreviews uses only
        // the first of them.
        List<ConversationItem.TextItem.SharedItem> sharedItems = text.getSharedItems();
        ArrayList<CircuitSharedPreview> circuitSharedItems = new ArrayList<>(sharedItems.size());
        for (ConversationItem.TextItem.SharedItem sharedItem : sharedItems) {
            circuitSharedItems.add(SharedPreviewMappersKt.toLinkPreviewSharedItem(sharedItem));
        }
        ConversationItem.TextItem.Preview textItemPreview = text.getPreview();
        this.showPreviews(textItemPreview != null ? SharedPreviewMappersKt.toInternetSharedPreview(textItemPreview) : null, circuitSharedItems);
        String subject = text.getSubject();
        // An empty or null subject leaves the subject field as it is.
        if (!TextUtils.isEmpty(subject)) {
            this.subjectEditText.setText(subject);
            this.subjectEditText.setSelection(subject.length());
        }
        // EditItemLoadedEvent is posted only when the host is the edit activity.
        if (getActivity() instanceof ConversationEditActivity) {
            this.eventBus.post(new EditItemLoadedEvent());
        }
    }

    @Override
    public void onAttachFileClicked() {
        this.editText.requestFocus();
        // Request code 9548 with any MIME type; onActivityResult only accepts results carrying
        // this same code.
        ConversationUtils.openFileChooser(this, 9548, "*/*");
    }

    @Override
    public int getSelectionStart() {
        return this.editText.getSelectionStart();
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        AppLogger.info("InputFragment", TextHelper.concatBoolean("onKeyboardVisibilityChanged ", isVisible));
        // The flag is stored even when the fragment is not visible, so updateLinkPreviewVisibility
        // and onSaveInstanceState see the latest state.
        this.keyboardVisible = isVisible;
        Activity activity = getActivity();
        if (activity != null && isVisible()) {
            Window window = activity.getWindow();
            // With the emoticon panel open and the keyboard coming up, the window is made
            // non-resizable, the same setting setEmoticonsVisible applies while the panel shows.
            if (isVisible && isEmoticonsContainerVisible()) {
                ConversationUtils.setWindowResizable(window, false);
            }
            window.setSoftInputMode(isVisible ? 5 : 3);
            // Only on phones in landscape without the emoticon panel does the preview follow the
            // keyboard, being shown if it was already present while the keyboard is visible.
            if (!ConversationUtils.isTablet(activity) && ConversationUtils.isLandscape(activity) && !isEmoticonsContainerVisible()) {
                this.inputView.setLinkPreviewVisibilityIfPreviewShown(isVisible);
            }
        }
    }

    @Override
    public void removeAttachedFile(UploadItem item) {
        runOnActivity(new RemoveItemTask(this, item));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The mention watcher is added here and the link preview watcher near the end, so both see
        // every body edit, in that order.
        this.inputView.editText.addTextChangedListener(this.mentionTextWatcher);
        this.emoticonsContainer = this.inputView.getFrameLayout();
        this.subjectEditText = this.inputView.getSubjectEditText();
        this.editText = this.inputView.getEditText();
        // A null bundle means first creation; otherwise state saved by onSaveInstanceState is
        // restored.
        if (bundle == null) {
            // Logs are attached only when both diagnostic flags are set.
            if (getArguments().getBoolean("isDiagnosticRequest") && getArguments().getBoolean("isSendDiagnostic")) {
                InputViewModel inputViewModel = this.viewModel;
                if (inputViewModel != null) {
                    inputViewModel.attachLogs();
                }
            }
            // Drafts are loaded only for new messages, never for edits or diagnostic sends.
            if (!isEditMessage() && !getArguments().getBoolean("isSendDiagnostic")) {
                DraftSaver draftSaver = this.draftSaver;
                if (draftSaver != null) {
                    draftSaver.loadDraft(getConversationId());
                }
            }
            // The emoticon chooser is added only on first creation. After recreation the child
            // fragment manager brings it back, and it is found by tag below so that the listener
            // can be set again.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            EmoticonsChooserFragment emoticonsChooserFragment = new EmoticonsChooserFragment();
            emoticonsChooserFragment.setListener(this);
            fragmentTransaction.add(this.emoticonsContainer.getId(), emoticonsChooserFragment, "EMOTICONS_FRAGMENT_TAG");
            fragmentTransaction.commit();
            // The panel takes the stored keyboard height so it fills the same space as the
            // keyboard. It starts hidden while keyboardVisible starts true.
            this.emoticonsContainer.getLayoutParams().height = this.keyboardHeightStore.getHeight();
            this.emoticonsContainer.setVisibility(View.GONE);
            this.keyboardVisible = true;
        } else {
            MessageInputPresenter presenter = this.presenter;
            if (presenter != null) {
                // The presenter reads back what it wrote into the bundle through restoreState in
                // onSaveInstanceState.
                presenter.showDraftState(bundle);
            }
            this.emoticonsVisible = bundle.getBoolean("EMOTICONS_KEYBOARD_STATE");
            this.keyboardVisible = bundle.getBoolean("KEYBOARD_STATE");
            this.subjectFocus = bundle.getBoolean("SUBJECT_FOCUS");
            // The panel state is applied at once, and ShowEmoticonsTask follows 300 ms later.
            if (this.emoticonsVisible) {
                setEmoticonsVisible(Boolean.TRUE);
                new Handler().postDelayed(new ShowEmoticonsTask(this), 300L);
            } else {
                this.emoticonsContainer.setVisibility(View.GONE);
            }
            EmoticonsChooserFragment emoticonsChooserFragment = (EmoticonsChooserFragment) getChildFragmentManager().findFragmentByTag("EMOTICONS_FRAGMENT_TAG");
            if (emoticonsChooserFragment != null) {
                emoticonsChooserFragment.setListener(this);
            }
            CharSequence content = bundle.getCharSequence("CONTENT");
            // Saved text is restored through the preview runnables only when a link preview
            // manager exists. An internet preview takes precedence, so a CircuitSharedPreview is
            // used only when no internet preview was saved.
            if (content != null && this.linkPreviewManager != null) {
                InternetSharedPreview internetSharedPreview = (InternetSharedPreview) bundle.getSerializable("INTERNET_LINK_PREVIEW");
                if (internetSharedPreview != null) {
                    new Handler().post(new SpannedTextRunnable(this, internetSharedPreview, content));
                } else {
                    CircuitSharedPreview circuitSharedPreview = (CircuitSharedPreview) bundle.getSerializable("CIRCUIT_LINK_PREVIEW");
                    if (circuitSharedPreview != null) {
                        new Handler().post(new CircuitSpannedTextRunnable(this, circuitSharedPreview, content));
                    }
                }
            }
            // If a resize dialog survived recreation, it gets the listener back and the
            // attachments are refreshed with true; otherwise they are refreshed with false.
            Fragment imageResizeFragment = getParentFragmentManager().findFragmentByTag("ResizeImageDialog");
            if (imageResizeFragment != null) {
                ((ResizeImageDialog) imageResizeFragment).setListener(this.resizeImageListener);
                this.viewModel.refreshAttachments(true);
            } else {
                this.viewModel.refreshAttachments(false);
            }
        }
        this.inputView.editText.addTextChangedListener(this.linkPreviewManager);
        this.editText.setOnClickListener(new EditTextClickListener(this));
        this.subjectEditText.setOnFocusChangeListener(new SubjectFocusListener(this));
        // With isKeyboardHidden set, neither the keyboard task nor the height measurement runs.
        if (!getArguments().getBoolean("isKeyboardHidden")) {
            if (this.showKeyboardOnStart && this.keyboardVisible) {
                AppLogger.info("InputFragment", "showKeyboardWhenViewIsReady");
                new Handler().post(new ShowKeyboardTask(this));
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DisplayMetrics displayMetrics = CoroutineUtils.getDisplayMetrics(activity);
                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // The keyboard height is the display height minus the bottom of the visible frame.
                // For example, 2400 px with a frame bottom of 1500 stores 900; missing metrics
                // store 0.
                int displayHeight = displayMetrics != null ? displayMetrics.heightPixels - rect.bottom : 0;
                this.keyboardHeightStore.setHeight(displayHeight);
            }
        }
        // The file button is hidden when isFileShareDisabled is true.
        this.inputView.setFileButtonVisibility(!isFileShareDisabled());
        AppLogger.info("InputFragment", "Initialized view model observers");
        // The observers are bound to the view lifecycle owner, so they are dropped when the view
        // is destroyed and added again with each new view.
        this.viewModel.isUploading().observe(getViewLifecycleOwner(), new UploadingObserver(this));
        this.viewModel.getAttachments().observe(getViewLifecycleOwner(), new AttachmentsObserver(this));
        this.viewModel.getUploadResult().observe(getViewLifecycleOwner(), new UploadSuccessConsumer(this));
        this.viewModel.getUploadError().observe(getViewLifecycleOwner(), new UploadErrorObserver(this.presenter));
        this.viewModel.getPendingPreview().observe(getViewLifecycleOwner(), new UploadResultHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.info("InputFragment", "onActivityResult - requestCode=%d, resultCode=%s", requestCode, resultCode);
        // Only a result from the file chooser, with RESULT_OK and data carrying a URI, is handled.
        if (requestCode == 9548 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // The URI goes to the view model first, and then the same result is forwarded to a
                // parent fragment if there is one.
                this.viewModel.addAttachment(uri);
                Fragment fragment = getParentFragment();
                if (fragment != null) {
                    fragment.onActivityResult(9548, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every collaborator is built here from the app component. This comes before any view
        // exists, and getConversationId already reads the arguments at this point.
        AppComponent component = ConversationUtils.getAppComponent(context).self;
        FragmentHolder fragmentHolder = new FragmentHolder(this);
        // This fragment serves as each of the composer's views, and the presenter, draft saver,
        // link preview presenter and mention watcher take their views from this holder.
        ComposerViews composerViews = new ComposerViews(getConversationId(), this, this, this, this);
        AppComponent.InputViewModelProvider inputViewModelProvider = new AppComponent.InputViewModelProvider(component, composerViews, fragmentHolder);
        this.eventBus = component.getEventBusWrapper();
        this.userProfileService = component.getUserProfileService();
        this.keyboardHeightStore = AppComponent.keyboardHeightStore(component);
        this.tenantSettingsTracker = component.getTenantSettingsTracker();
        MobileConversationService conversationSvc = component.getConversationSvc();
        AppFiles fileSystem = component.getAppFiles();
        AppResourcesImpl resources = component.getResourceWrapper();
        // The presenter receives the model from this call, while the viewModel field holds the
        // result of a second createInputViewModel call further down.
        InputViewModel inputViewModel = inputViewModelProvider.createInputViewModel();
        RegistrationManager registrationManager = component.getCallManager();
        UpdateItemStore updatedItemStorage = AppComponent.updatedItemStorage(component);
        this.presenter = new InputPresenter(composerViews.getConvId(), composerViews.getInputView(), conversationSvc, fileSystem, resources, registrationManager, updatedItemStorage, inputViewModel);
        this.draftSaver = new DraftMessagesPresenter(composerViews.getConvId(), composerViews.getDraftView(), conversationSvc, component.myUserProfileRepository(), component.getDraftService(), component.appPreferences(), component.getEventBusWrapper());
        this.linkPreviewManager = new LinkPreviewPresenter(composerViews.getPreviewView(), new LinkPreviewLoader(component.getMobileLinkPreviewService(), new UrlParser(), new okhttp3.OkHttpClient()), new UrlParser());
        EventBusWrapper eventBusWrapper = component.getEventBusWrapper();
        AppResourcesImpl resources2 = component.getResourceWrapper();
        this.mentionTextWatcher = new MentionTextWatcher(composerViews.getMentioningView(), eventBusWrapper, resources2);
        this.viewModel = inputViewModelProvider.createInputViewModel();
        this.appFilesApi = component.getAppFiles();
        this.updateItemStore = component.sessionStore();
        this.spanFactory = component.getSpanFactory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.ncm_input_fragment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        AppLogger.info("InputFragment", "onDestroyView");
        super.onDestroyView();
        Activity activity = getActivity();
        MessageInputPresenter presenter = this.presenter;
        if (!(presenter == null || activity == null)) {
            // The presenter's send state is set from whether the activity is finishing, and then
            // the draft state is sent with saving disabled.
            presenter.setSendEnabled(activity.isFinishing());
        }
        notifyDraftState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMentionedParticipantClicked(MentionedParticipantClickedEvent event) {
        ConversationParticipant conversationParticipant = event.getParticipant();
        this.mentionTextWatcher.insertMention(conversationParticipant.getFirstName(), conversationParticipant.getLastName(), conversationParticipant.getUserId(), this.mentionTextWatcher.getQueryStart());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, before the registrations are removed.
        this.presenter.showLoading();
        // Paired with register in onResume, and the keyboard listener is likewise registered
        // only while resumed.
        this.eventBus.unregister(this);
        this.keyboardVisibilityWatcher.unregister(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 with every permission granted reopens the file chooser, but only when a
        // presenter exists. Any other result goes to the superclass.
        if (requestCode == 1 && CoroutineUtils.allPermissionsGranted(permissions, grantResults)) {
            MessageInputPresenter presenter = this.presenter;
            if (presenter != null) {
                onAttachFileClicked();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume before the bus and watcher are registered.
        this.presenter.hideKeyboard();
        this.eventBus.register(this);
        this.keyboardVisibilityWatcher.register(getActivity(), this);
        // If the panel is showing, its height is taken again from the store, which
        // onActivityCreated may have updated.
        if (isEmoticonsContainerVisible()) {
            this.emoticonsContainer.getLayoutParams().height = this.keyboardHeightStore.getHeight();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The keys written here are the ones onViewCreated and onActivityCreated read back. The
        // body text is stored as a CharSequence under CONTENT.
        bundle.putBoolean("EMOTICONS_KEYBOARD_STATE", this.emoticonsVisible);
        bundle.putBoolean("KEYBOARD_STATE", this.keyboardVisible);
        bundle.putBoolean("SUBJECT_FOCUS", this.subjectFocus);
        LinkPreviewPresenter linkPreviewManager = this.linkPreviewManager;
        if (linkPreviewManager != null) {
            bundle.putSerializable("INTERNET_LINK_PREVIEW", linkPreviewManager.getInternetPreview());
            bundle.putSerializable("CIRCUIT_LINK_PREVIEW", this.linkPreviewManager.getCircuitPreview());
        }
        bundle.putCharSequence("CONTENT", this.editText.getText());
        MessageInputPresenter presenter = this.presenter;
        if (presenter != null) {
            // The presenter writes its own state into the same bundle, which onActivityCreated
            // later passes to showDraftState.
            presenter.restoreState(bundle);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.editText.setListener(this.editTextListener);
    }

    @Override
    public void onStop() {
        Activity activity = getActivity();
        // A draft is saved only when the stop is not a configuration change, the composer is not
        // editing, and the draft saver, input view and preview manager all exist. The
        // CircuitSharedPreview goes into a list of zero or one element.
        if (!(activity == null || activity.isChangingConfigurations() || isEditMessage() || this.draftSaver == null || this.inputView == null || this.linkPreviewManager == null)) {
            ArrayList<CircuitSharedPreview> arrayList = new ArrayList<>();
            CircuitSharedPreview circuitSharedPreview = this.linkPreviewManager.getCircuitPreview();
            if (circuitSharedPreview != null) {
                arrayList.add(circuitSharedPreview);
            }
            this.draftSaver.saveDraft(this.inputView.getStringForSending(), this.inputView.getSubjectText(), this.uploadFilesAdapter.getFiles(), this.linkPreviewManager.getInternetPreview(), arrayList);
        }
        // The paste listener set in onStart is removed, and a showing alert dialog is dismissed so
        // it does not outlive the stop.
        this.editText.setListener(null);
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppLogger.info("InputFragment", "onViewCreated");
        this.inputView = (FlatSwitcherEditText) view.findViewById(R.id.input_view);
        // Full-screen mode gives the resizable view the screen height, shows the subject with
        // 16-unit side margins and gives the content wrapper a height of 0, which a
        // ConstraintLayout reads as match constraints; it also allows 120 lines instead of 5.
        if (getArguments().getBoolean("isFullScreenMode", false)) {
            FlatSwitcherEditText inputView = this.inputView;
            inputView.resizableView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, inputView.getContext().getResources().getDisplayMetrics().heightPixels));
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) inputView.subjectEditText.getLayoutParams();
            layoutParams.setMargins((int) inputView.getResources().getDimension(R.dimen.m_16), 0, (int) inputView.getResources().getDimension(R.dimen.m_16), 0);
            inputView.subjectEditText.setLayoutParams(layoutParams);
            inputView.subjectEditText.setVisibility(View.VISIBLE);
            inputView.contentWrapper.getLayoutParams().height = 0;
            inputView.contentWrapper.setPadding(0, (int) inputView.getResources().getDimension(R.dimen.m_4), 0, 0);
            this.inputView.setMaxLines(120);
        } else {
            this.inputView.setMaxLines(5);
        }
        this.inputView.setAskPermissionListener(this);
        this.inputView.setActionEventsListener(this);
        // Replies get the reply hint and new topics get the description hint.
        this.inputView.setHint(getString(getParentId() != null ? R.string.res_ReplyToThisTopic : R.string.res_TopicDescription));
        // Editing sends through EditSendClickListener and all other cases through
        // SendClickListener.
        this.inputView.setSendButtonListener(isEditMessage() ? new EditSendClickListener() : new SendClickListener());
        this.keyboardVisibilityWatcher = new KeyboardVisibilityWatcher();
        // The adapter is created only once per fragment instance, so attached files survive a view
        // recreation while the fragment lives.
        if (this.uploadFilesAdapter == null) {
            this.uploadFilesAdapter = new UploadFilesAdapter(new UploadFilesAdapter.Callback() {
                @Override
                public void onUploadStateChanged(boolean send) {
                    InputFragment.this.inputView.updateSendButton(send);
                }

                @Override
                public void onDeleteFile(UploadItem item) {
                    MessageInputPresenter presenter = InputFragment.this.presenter;
                    if (presenter != null) {
                        // Deleting a file hands the item to the presenter's showAttachment.
                        presenter.showAttachment(item);
                    }
                }

                @Override
                public void onFilesCountChanged(int length) {
                    InputFragment inputFragment = InputFragment.this;
                    // The attachments panel is recomputed from the new count and the same flags
                    // used when the view is first bound.
                    inputFragment.inputView.updateAttachmentsPanel(length, inputFragment.isFileShareDisabled(), InputFragment.this.isEditMessage());
                }
            }, this.appFilesApi, this.updateItemStore);
        }
        this.inputView.setUploadFilesAdapter(this.uploadFilesAdapter);
        this.inputView.updateAttachmentsPanel(this.uploadFilesAdapter.getItemCount(), isFileShareDisabled(), isEditMessage());
        this.inputView.setOnLinkClickListener(new FinishOnResultListener(this));
        // Only the emoticon flag is read here; the rest of the saved state is handled in
        // onActivityCreated.
        if (bundle != null) {
            this.emoticonsVisible = bundle.getBoolean("EMOTICONS_KEYBOARD_STATE");
        }
    }

    public String getConversationId() {
        // Returns "" when the argument is missing, never null.
        return getArguments().getString("conversationId", "");
    }

    @Override
    public boolean isInputEmpty() {
        return this.inputView.isInputEmpty();
    }

    public final boolean isEditMessage() {
        // False when the flag was not passed.
        return getArguments().getBoolean("isEditMessageRequest");
    }

    @Override
    public void hideEmoticonPanel() {
        // The panel is set to INVISIBLE at once and HideEmoticonsTask runs 300 ms later. The flag
        // is cleared right away, and because INVISIBLE does not count as visible, repeated calls
        // during the delay do nothing.
        if (isEmoticonsContainerVisible()) {
            this.inputView.setStateEmoticonButton(Boolean.FALSE);
            this.emoticonsContainer.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new HideEmoticonsTask(this), 300L);
            this.emoticonsVisible = false;
        }
    }

    public final boolean isEmoticonsContainerVisible() {
        // Only VISIBLE counts, so both INVISIBLE and GONE count as hidden.
        return this.emoticonsContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateAttachedFile(UploadItem item) {
        runOnActivity(new ShowAttachmentTask(this, item));
    }

    /**
     * Returns true only when the tenant disables file sharing and neither diagnostic flag is set;
     * diagnostic composers keep file sharing. For example, isSendDiagnostic true with sharing
     * disabled gives false.
     */
    public final boolean isFileShareDisabled() {
        Bundle arguments = getArguments();
        boolean featureFlag = false;
        if (arguments != null) {
            getArguments().getBoolean("isDiagnosticRequest", false);
            getArguments().getBoolean("isSendDiagnostic", false);
        }
        boolean isDiagnostic;
        if (arguments != null && (getArguments().getBoolean("isDiagnosticRequest", false) || getArguments().getBoolean("isSendDiagnostic", false))) {
            isDiagnostic = true;
        } else {
            isDiagnostic = false;
        }
        if (!isDiagnostic && this.tenantSettingsTracker.getFileshareDisabled()) {
            featureFlag = true;
        }
        return featureFlag;
    }

    @Override
    public void setPreview(InternetSharedPreview preview) {
        this.inputView.setPreview(preview);
        // After a new preview is set, it is made visible unless a phone is in landscape with the
        // keyboard up.
        updateLinkPreviewVisibility();
    }

    @Override
    public void showMentioning(CharSequence query, int cursorPosition) {
        this.inputView.showMentioning(query, cursorPosition);
    }

    @Override
    public void toggleEmoticonPanel() {
        // Closing the panel restores a link preview that was shown. Opening it first sizes the
        // panel to the stored keyboard height, then hides the preview and the progress.
        if (isEmoticonsContainerVisible()) {
            setEmoticonsVisible(Boolean.FALSE);
            if (this.inputView.getIsPreviewShown()) {
                this.inputView.setLinkPreviewVisibility(true);
            }
        } else {
            this.emoticonsContainer.getLayoutParams().height = this.keyboardHeightStore.getHeight();
            setEmoticonsVisible(Boolean.TRUE);
            this.inputView.setLinkPreviewVisibility(false);
            hideProgress();
        }
    }

    /**
     * isVisible must not be null because it is unboxed. The window is resizable only while the
     * panel is hidden.
     */
    public final void setEmoticonsVisible(Boolean isVisible) {
        Activity activity = getActivity();
        if (activity != null) {
            ConversationUtils.setWindowResizable(activity.getWindow(), !isVisible);
        }
        this.inputView.setEmoticonsVisibility(isVisible);
        this.emoticonsVisible = isVisible;
    }

    public void setTextContent(FeedItem item) {
        Context context = getContext();
        // Nothing happens when the fragment is not attached to a context.
        if (context == null) {
            return;
        }
        SpannableStringBuilder formatFeedMessageForEdit = ConversationUtils.formatFeedMessageForEdit(this.spanFactory, item);
        LinkPreviewPresenter linkPreviewManager = this.linkPreviewManager;
        if (linkPreviewManager != null) {
            // The preview manager receives the formatted content even when it is empty, while
            // empty content leaves the input unchanged.
            linkPreviewManager.setContent(formatFeedMessageForEdit);
        }
        if (formatFeedMessageForEdit.toString().isEmpty()) {
            return;
        }
        this.inputView.setText(formatFeedMessageForEdit);
        this.inputView.setSelection(formatFeedMessageForEdit.length());
    }

    @Override
    public void clearPreview() {
        // Hides the preview, removes its views and resets the flag that getIsPreviewShown reads.
        FlatSwitcherEditText inputView = this.inputView;
        inputView.setLinkPreviewVisibility(false);
        inputView.linkPreviewContainer.removeAllViews();
        inputView.isPreviewShown = false;
    }

    /**
     * Nothing happens without a preview manager. The internet preview and only the first
     * CircuitSharedPreview are each posted to run after the current work.
     */
    public void showPreviews(InternetSharedPreview preview, List<CircuitSharedPreview> circuitPreviews) {
        if (this.linkPreviewManager == null) {
            return;
        }
        if (preview != null) {
            new Handler().post(new LinkPreviewUpdater(this, preview));
        }
        if (!circuitPreviews.isEmpty()) {
            CircuitSharedPreview circuitSharedPreview = circuitPreviews.get(0);
            if (circuitSharedPreview != null) {
                new Handler().post(new CircuitLinkPreviewUpdater(this, circuitSharedPreview));
            }
        }
    }

    public void notifyDraftState(boolean saveEnabled) {
        MessageInputPresenter presenter = this.presenter;
        if (presenter != null) {
            // saveEnabled is passed on together with the conversation and parent ids.
            presenter.showConversation(getConversationId(), getParentId(), saveEnabled);
        }
    }

    public final void updateLinkPreviewVisibility() {
        FragmentActivity activity = requireActivity();
        FlatSwitcherEditText inputView = this.inputView;
        boolean isTablet = ConversationUtils.isTablet(activity);
        boolean isPortrait = !ConversationUtils.isLandscape(activity);
        boolean isKeyboardHidden = !this.keyboardVisible;
        // The preview is shown on tablets, in portrait, or whenever the keyboard is hidden; this
        // method never hides it.
        if (isTablet || isPortrait || isKeyboardHidden) {
            inputView.setLinkPreviewVisibility(true);
        }
    }

    @Override
    public void setPreview(CircuitSharedPreview preview) {
        this.inputView.setPreview(preview);
        updateLinkPreviewVisibility();
    }

    public class EditSendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The edit goes to the item named by itemConvId ("" when absent). Whether or not a
            // presenter exists, the progress is then hidden and the activity finishes.
            if (presenter != null && linkPreviewManager != null) {
                List sharedPreviewList = convertPreviews(InputFragment.this, linkPreviewManager.getPreviews());
                presenter.sendMessage(getArguments().getString("itemConvId", ""), inputView.getSubjectText(), inputView.getStringForSending(), uploadFilesAdapter.getFiles(), SharedPreviewMappersKt.toTextItemPreview(linkPreviewManager.getInternetPreview()), sharedPreviewList);
            }
            hideProgress();
            Activity activity = InputFragment.this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public class SendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Nothing is sent or cleared without both a presenter and a preview manager.
            if (presenter != null && linkPreviewManager != null) {
                List sharedPreviewList = convertPreviews(InputFragment.this, linkPreviewManager.getPreviews());
                // A draft that exists is published, and otherwise a new text message or reply is
                // sent under the parent id.
                if (draftSaver == null || !draftSaver.hasDraft()) {
                    presenter.sendTextMessage(getParentId(), inputView.getSubjectText(), inputView.getStringForSending(), uploadFilesAdapter.getFiles(), SharedPreviewMappersKt.toTextItemPreview(linkPreviewManager.getInternetPreview()), sharedPreviewList);
                    presenter.hideProgress();
                } else {
                    draftSaver.publishDraft(inputView.getSubjectText(), inputView.getStringForSending(), uploadFilesAdapter.getFiles(), SharedPreviewMappersKt.toTextItemPreview(linkPreviewManager.getInternetPreview()), sharedPreviewList);
                }
                // Only the body text is cleared after sending; the subject and attachments are
                // left as they are.
                Editable editable = inputView.getEditText().getText();
                if (editable != null) {
                    editable.clear();
                }
            }
        }
    }
}
