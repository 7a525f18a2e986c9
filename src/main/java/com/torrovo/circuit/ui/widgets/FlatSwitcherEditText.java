/*
 * Message composer that combines a main text field with an optional subject field, an emoticon
 * toggle, an attachment strip, a link preview area and a send button. This object is the text
 * watcher for both fields. beforeTextChanged records the emoticon span under a one-character
 * deletion, onTextChanged re-evaluates the send button, and afterTextChanged refreshes the
 * character counter, sends repeated draft notifications and lets the emoticon editor rewrite the
 * main text. The attachment strip's adapter must be set before any text changes, because the
 * send-button check reads it on every edit. Link previews go through a manager built from the
 * injected factory, and its work is cancelled when the view detaches.
 */
package com.torrovo.circuit.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.linkpreview.CircuitSharedPreview;
import com.torrovo.circuit.linkpreview.InternetSharedPreview;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.widgets.CircuitEditText;

import java.util.ArrayList;
import java.util.Locale;

import net.mirivio.protobuf.user.User;

import unnamed.AppLogger;
import unnamed.CircuitEditTextLayout;
import unnamed.CoroutineUtils;
import unnamed.EmoticonEditor;
import unnamed.EmoticonsClickListener;
import unnamed.InputFragment;
import unnamed.LinkClickListener;
import unnamed.LinkPreviewHost;
import unnamed.LongPressVibrationListener;
import unnamed.MentionableEditor;
import unnamed.PermissionClickListener;
import unnamed.StyleableAttrs;
import unnamed.TextProcessorHolder;
import unnamed.UploadFilesAdapter;
import unnamed.UserSession;

@SuppressLint("ViewConstructor")
public class FlatSwitcherEditText
        extends CircuitEditTextLayout
        implements LinkPreviewHost, MentionableEditor, TextWatcher {
    public ImageButton emoticonsButton;
    public ImageButton filesButton;
    public Button sendButton;
    public FrameLayout emoticonsFrame;
    public LinearLayout contentWrapper;
    public TextView characterCountView;
    /**
     * Set to true by either setPreview overload and back to false by clearPreview;
     * setEmoticonsVisibility and setLinkPreviewVisibilityIfPreviewShown read it.
     */
    public boolean isPreviewShown;
    /**
     * Read from resources in initViews. setText truncates to it, setSelection ignores positions
     * past it, and the send button is disabled when the combined text is longer than it.
     */
    public int maxLength;
    public RecyclerView attachedFilesPanel;
    public View rootView;
    public View resizableView;
    /**
     * Inserted-character count from the latest onTextChanged. Zero means the last edit only
     * removed text, and afterTextChanged uses that to choose insertZwsAfterFirstChar over
     * replaceFirstEmoticon.
     */
    public int lastChangeCount;
    public EmoticonEditor emoticonInputHandler;
    public final UserSession userProvider;
    /**
     * Re-entrancy guard for the emoticon step in afterTextChanged. If the editor's calls change
     * the text and trigger the watcher again, the nested call skips that step.
     */
    public boolean isHandlingChange;
    /**
     * Milliseconds of the last draft notification, with zero meaning none has been sent yet; code
     * here only ever sets it to the current time.
     */
    public long typingStartTime;
    /**
     * Code here also casts this listener to InputFragment, to reach its view model and draft
     * notifications, so those paths need an InputFragment.
     */
    public ActionEventsListener actionEventsListener;
    public AskPermissionListener askPermissionListener;
    public FrameLayout linkPreviewContainer;
    public CircuitEditText subjectEditText;
    public LinkPreviewManager linkPreviewManager;
    public LinkPreviewManager.Factory linkPreviewManagerFactory;
    public LinkClickListener linkClickListener;

    /**
     * Reads the hint, initial text and input type from the MaterialEditText styled attributes,
     * defaulting to text with capitalised sentences, and recycles the array even if a read throws.
     * Both injected fields are assigned before initViews, because initViews uses the factory.
     */
    public FlatSwitcherEditText(Context context, AttributeSet attrs,
                                UserSession userProvider,
                                LinkPreviewManager.Factory linkPreviewManagerFactory) {
        super(context, attrs);
        this.userProvider = userProvider;
        this.linkPreviewManagerFactory = linkPreviewManagerFactory;
        TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.MaterialEditText, 0, 0);
        try {
            hint = a.getString(0);
            text = a.getString(6);
            inputType = a.getInt(2,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } finally {
            a.recycle();
        }
        initViews();
    }

    public void setAskPermissionListener(final AskPermissionListener askPermissionListener) {
        this.askPermissionListener = askPermissionListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        // Inflation has to come before setUp and the lookups below, since they find children of
        // the inflated layout.
        inflate(getContext(), R.layout.flat_switcher_material_edit_text, this);

        setUp();
        maxLength = getResources().getInteger(R.integer.input_field_max_length);
        sendButton = (Button) findViewById(R.id.btnSendMessage);
        emoticonsButton = (ImageButton) findViewById(R.id.emoticonsButton);
        filesButton = (ImageButton) findViewById(R.id.filesButton);
        emoticonsFrame = (FrameLayout) findViewById(R.id.emoticonsFrame);
        subjectEditText = (CircuitEditText) findViewById(R.id.editTextSubject);
        rootView = findViewById(R.id.rootview);
        resizableView = findViewById(R.id.resizableView);
        contentWrapper = findViewById(R.id.content_wrapper);
        // The subject starts hidden, so getSubjectText returns an empty string until it is shown;
        // send starts disabled until an edit or attachment update re-evaluates it.
        subjectEditText.setVisibility(View.GONE);
        sendButton.setEnabled(false);
        // The touch listener's setPressedState callback asks the fragment's view model to attach
        // logs, and it does nothing while no actions listener is set.
        filesButton.setOnTouchListener(new LongPressVibrationListener(getContext()) {
            @Override
            public void setPressedState(boolean state, Object tag) {
                if (actionEventsListener != null) {
                    InputFragment inputFragment = (InputFragment) actionEventsListener;
                    AppLogger.debug("InputFragment", "onAttachLogsChosen");
                    inputFragment.viewModel.attachLogs();
                }
            }
        });

        emoticonsButton.setOnClickListener(new EmoticonsClickListener(this));
        filesButton.setOnClickListener(new PermissionClickListener(this));
        characterCountView = (TextView) findViewById(R.id.input_field_limit_characters);
        attachedFilesPanel = findViewById(R.id.attached_files_panel);
        // The emoticon editor wraps the base class's main field; both watcher callbacks below hand
        // emoticon handling to it.
        emoticonInputHandler = new EmoticonEditor(getContext(), getEditText());

        linkPreviewContainer = findViewById(R.id.link_preview_container);
        // The preview manager renders into linkPreviewContainer, which clearPreview empties
        // directly.
        linkPreviewManager = linkPreviewManagerFactory.create(linkPreviewContainer);

        // Both fields share this watcher, so every callback below also runs for edits in the
        // subject field.
        editText.addTextChangedListener(this);
        subjectEditText.addTextChangedListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    private UploadFilesAdapter getUploadFilesAdapter() {
        return (UploadFilesAdapter) attachedFilesPanel.getAdapter();
    }

    public void setUploadFilesAdapter(UploadFilesAdapter adapter) {
        attachedFilesPanel.setAdapter(adapter);
    }

    /**
     * Send is enabled only when no files are loading and either the combined text is non-empty and
     * within maxLength, or at least one attachment is listed. Example with a limit of 100: a
     * 120-character draft with no files disables send, while an empty draft with two files enables
     * it.
     */
    public void updateSendButton(boolean filesLoading) {
        boolean enabled;
        if (!filesLoading) {
            // The length check applies to the sum of the main and subject texts, not to each field
            // on its own.
            String text = getText() + subjectEditText.getText().toString();
            boolean notEmpty = !TextUtils.isEmpty(text)
                    && text.length() <= maxLength;

            enabled = (notEmpty || (getUploadFilesAdapter().getItemCount() > 0));
        } else {
            enabled = false;
        }

        sendButton.setEnabled(enabled);
    }


    /**
     * While files load, the files button hides. Outside initialisation, the panel is also hidden
     * and emptied and the method returns early; with init set, it falls through to the panel
     * check. Otherwise the button shows only for fewer than 10 items and a current user without
     * the XMPP role. Example: 3 items, not loading, an ordinary user gives a visible button and a
     * visible panel scrolled to position 2; 10 items hides the button.
     */
    public void updateAttachmentsPanel(int countOfAdapterItems, boolean filesLoading, boolean init) {
        if (filesLoading) {
            filesButton.setVisibility(GONE);
            if (!init) {
                attachedFilesPanel.setVisibility(GONE);
                UploadFilesAdapter uploadFilesAdapter = getUploadFilesAdapter();
                uploadFilesAdapter.notifyDataSetChanged();
                uploadFilesAdapter.setFiles(new ArrayList<>());
                return;
            }
        } else {
            User currentUser = userProvider.getCurrentUser();
            boolean enableShowFilesButton = countOfAdapterItems < 10 && currentUser != null && !currentUser
                    .getHasXMPPRole();
            filesButton.setVisibility(enableShowFilesButton ? VISIBLE : GONE);
        }
        if (countOfAdapterItems > 0) {
            attachedFilesPanel.setVisibility(View.VISIBLE);
            // Scrolls to the last index so the newest attachment is on screen.
            attachedFilesPanel.scrollToPosition(countOfAdapterItems - 1);
        } else {
            attachedFilesPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the cursor after the new subject text; a null text still goes to setText, but the
     * selection is left alone.
     */
    public void setSubjectEditText(String text) {
        subjectEditText.setText(text);
        if (text != null)
            subjectEditText.setSelection(text.length());
    }

    public void setFileButtonVisibility(boolean visible) {
        if (visible) {
            filesButton.setVisibility(View.VISIBLE);
        } else {
            filesButton.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for edits in either field, but the counter shows the main field's length. Above 49980
     * characters in the edited text, it shows maxLength over maxLength in red once that length
     * reaches maxLength, and otherwise the main field's length over maxLength in charcoal25. At or
     * below 49980 characters it is hidden.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // Show the character counter once the text gets close to the limit
        if (str != null && str.length() > 49980) {
            if (str.length() >= maxLength) {
                characterCountView.setVisibility(VISIBLE);
                characterCountView.setText(
                        String.format(Locale.getDefault(), "%d/%d", maxLength, maxLength));
                characterCountView.setTextColor(
                        characterCountView.getContext().getColor(R.color.red));
            } else {
                characterCountView.setVisibility(VISIBLE);
                characterCountView.setTextColor(
                        characterCountView.getContext().getColor(R.color.charcoal25));
                characterCountView.setText(String.format(Locale.getDefault(),
                        "%d/%d", editText.getText().length(), maxLength));
            }
        } else {
            characterCountView.setVisibility(GONE);
        }

        // The processed Editable drives both the draft check and the emoticon edits. A draft needs
        // more than one character. Example: the first such edit notifies and stamps the time, an
        // edit 3 seconds later sends nothing, and one 6 seconds after the stamp notifies again and
        // restamps.
        Editable textContent = (Editable) TextProcessorHolder.process(s);
        if (textContent.length() > 1) {
            if (typingStartTime == 0) {
                if (actionEventsListener != null) {
                    ((InputFragment) actionEventsListener).notifyDraftState(true);
                }
                typingStartTime = System.currentTimeMillis();
            }
            // Repeat the draft notification every five seconds while typing
            if (System.currentTimeMillis() - typingStartTime > 5000L) {
                if (actionEventsListener != null) {
                    ((InputFragment) actionEventsListener).notifyDraftState(true);
                }
                typingStartTime = System.currentTimeMillis();
            }
        }

        // Emoticon handling applies only to the main field, so subject edits stop here, after the
        // counter and draft steps have run.
        if (subjectEditText.isFocused()) {
            return;
        }
        // The editor's flag and span bounds come from beforeTextChanged's single-character
        // deletion handling. The flag is cleared first so the span is removed once, and the length
        // check keeps the replace within the text.
        if (emoticonInputHandler.cursorInEmoticon) {
            emoticonInputHandler.cursorInEmoticon = false;
            final int spanEnd = emoticonInputHandler.spanEnd;
            if (textContent.length() >= spanEnd) {
                // Текущая позиция курсора - внутри emoticon-а, необходимо удалить этот emoticon
                textContent.replace(emoticonInputHandler.spanStart, spanEnd, "");
            }
        }

        if (!isHandlingChange) {
            isHandlingChange = true;
            emoticonInputHandler.deleteEmoticonBeforeCursor();
            // A deletion, signalled by a zero insert count, combined with an editor match inserts
            // after the first character; any other edit replaces the first emoticon found in the
            // processed text.
            if ((lastChangeCount == 0) && (emoticonInputHandler.hasMatch)) {
                emoticonInputHandler.insertZwsAfterFirstChar();
            } else {
                emoticonInputHandler.replaceFirstEmoticon(textContent.toString());
            }
            isHandlingChange = false;
        }
    }

    /**
     * Cuts text longer than maxLength down to maxLength before the base class sees it, then
     * refreshes the counter as afterTextChanged does. The threshold checks use the truncated
     * length, and the grey counter shows the main field's length.
     */
    @Override
    public void setText(CharSequence text) {
        if (text.length() > maxLength) {
            text = text.toString().substring(0, maxLength);
        }
        super.setText(text);

        if (text != null && text.length() > 49980) {
            if (text.length() >= maxLength) {
                characterCountView.setVisibility(VISIBLE);
                characterCountView.setText(
                        String.format(Locale.getDefault(), "%d/%d", maxLength, maxLength));
                characterCountView.setTextColor(
                        characterCountView.getContext().getColor(R.color.red));
            } else {
                characterCountView.setVisibility(VISIBLE);
                characterCountView.setTextColor(
                        characterCountView.getContext().getColor(R.color.charcoal25));
                characterCountView.setText(String.format(Locale.getDefault(),
                        "%d/%d", editText.getText().length(), maxLength));
            }
        } else {
            characterCountView.setVisibility(GONE);
        }
    }

    /**
     * A count of 1 with an after of 0 means exactly one character is being deleted with nothing
     * inserted, so the editor checks the span at that position before afterTextChanged reads its
     * flags.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if ((after == 0) && (count == 1)) {
            emoticonInputHandler.updateSpanAtCursor(s, start);
        }
    }

    /**
     * Android calls this before afterTextChanged for the same edit, so lastChangeCount already
     * holds this edit's count when afterTextChanged reads it. Send stays disabled while the upload
     * adapter reports an upload in progress.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastChangeCount = count;
        updateSendButton(getUploadFilesAdapter().isUploading());
    }

    public interface AskPermissionListener {
        /** Storage access is granted: the file chooser opens. */
        void onAttachFileClicked();
    }

    /**
     * Cancels the preview manager's work only while it is still active, then completes the normal
     * detach.
     */
    @Override
    public void onDetachedFromWindow() {
        if (CoroutineUtils.isActive(linkPreviewManager)) {
            CoroutineUtils.cancel(linkPreviewManager);
        }
        super.onDetachedFromWindow();
    }

    public interface ActionEventsListener {
        /** Inserts pasted HTML text at the cursor as formatted text. */
        void insertRichText(String text);
    }

    public void setActionEventsListener(ActionEventsListener actionEventsListener) {
        this.actionEventsListener = actionEventsListener;
    }

    public void setSendButtonListener(OnClickListener sendButtonListener) {
        sendButton.setOnClickListener(sendButtonListener);
    }

    /**
     * Sets the emoticon frame's visibility and switches the button to its active drawable while
     * the frame is shown.
     */
    public void setEmoticonsVisibility(Boolean isVisible) {
        emoticonsFrame.setVisibility(isVisible ? VISIBLE : GONE);
        if (!isPreviewShown) {
            emoticonsFrame.setVisibility(isVisible ? VISIBLE : GONE);
        }
        setStateEmoticonButton(isVisible);
    }

    /**
     * With a preview shown, true hides the preview container and false shows it; without a preview
     * the call does nothing.
     */
    public void setLinkPreviewVisibilityIfPreviewShown(boolean isVisible) {
        if (isPreviewShown) {
            setLinkPreviewVisibility(!isVisible);
        }
    }

    public void setStateEmoticonButton(Boolean isShow) {
        emoticonsButton.setImageDrawable(
                getContext().getDrawable(isShow ? R.drawable.switch_emoticons_active : R.drawable.switch_emoticons));
    }

    public EmoticonEditor getEmoticonInputHandler() {
        return emoticonInputHandler;
    }

    /**
     * Outgoing text is the emoticon editor's HTML form, not the plain getText value.
     */
    public String getStringForSending() {
        String stringForSending =
                emoticonInputHandler.getHtmlText();
        return stringForSending;
    }

    /**
     * Checks only the main field; subject text and attachments are not counted.
     */
    @Override
    public boolean isInputEmpty() {
        return (getText().toString().isEmpty());
    }

    public void setEmotionVisibility(boolean isVisible) {
        emoticonsButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public FrameLayout getFrameLayout() {
        return emoticonsFrame;
    }

    /**
     * Internet previews are shown without a click listener; both overloads mark the preview as
     * shown.
     */
    @Override
    public void setPreview(InternetSharedPreview internetSharedPreview) {
        linkPreviewManager.showInternetPreview(internetSharedPreview, false, null);
        isPreviewShown = true;
    }

    /**
     * Passes linkClickListener as it stands at call time, so setOnLinkClickListener has to be
     * called before this.
     */
    @Override
    public void setPreview(CircuitSharedPreview circuitSharedPreview) {
        linkPreviewManager.showSharedPreview(circuitSharedPreview, linkClickListener);
        isPreviewShown = true;
    }

    /**
     * Hides the container and removes every child view from it, so nothing from the old preview
     * remains.
     */
    @Override
    public void clearPreview() {
        setLinkPreviewVisibility(false);
        linkPreviewContainer.removeAllViews();
        isPreviewShown = false;
    }

    @Override
    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    @Override
    public void showMentioning(CharSequence mention, int mentionLength) {
        final Editable editable = editText.getText();

        editable.replace(editText.getSelectionStart() - mentionLength,
                editText.getSelectionStart(), mention);
        editable.insert(editText.getSelectionStart(), " ");
    }

    public CircuitEditText getSubjectEditText() {
        return subjectEditText;
    }

    public void setLinkPreviewVisibility(boolean isVisible) {
        linkPreviewContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public Boolean getIsPreviewShown() {
        return isPreviewShown;
    }

    public void setOnLinkClickListener(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    /**
     * A hidden subject yields an empty string even if the field still holds text.
     */
    public String getSubjectText() {
        return subjectEditText.getVisibility() == VISIBLE ? subjectEditText.getText()
                .toString() : "";
    }

    @Override
    public void setSelection(int position) {
        // Positions beyond maxLength are ignored.
        if (position <= maxLength) {
            super.setSelection(position);
        }
    }
}
