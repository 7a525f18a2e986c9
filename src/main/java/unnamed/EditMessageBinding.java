/*
 * Inflates or binds the edit_message layout and keeps direct references to its views. inflate
 * always inflates without attaching, adds the view to parent itself when asked, and hands the
 * result to bind. bind looks up each view by id, leaves the reply block to
 * EditMessageReplyBinding, and passes everything to the constructor, which only stores the
 * references.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torrovo.circuit.R;

/**
 * View binding of layout edit_message (EditMessageFragment): a topic's subject and content, or the
 * reply being edited with its input row. sendButton, addAttachmentButton, inputText and
 * linkPreviewContainer would be null in a layout holding them in an included input_layout
 * (inputLayout); edit_message holds them itself, so inputLayout is null.
 */
public final class EditMessageBinding {
    /**
     * The layout's top view. bind passes the same ConstraintLayout for editLayoutRoot, so both
     * fields hold one object.
     */
    public final ConstraintLayout rootView;
    /**
     * This field, inputText, linkPreviewContainer and sendButton can be null, because bind stores
     * whatever findViewById returns for them without a check.
     */
    public final ImageButton addAttachmentButton;
    public final ConstraintLayout editLayoutRoot;
    public final InputLayoutBinding inputLayout;
    public final EditText inputText;
    public final FrameLayout linkPreviewContainer;
    /**
     * Built by EditMessageReplyBinding.bind from the reply_layout view, which throws if any of its
     * own views is missing.
     */
    public final EditMessageReplyBinding replyLayout;
    public final ScrollView scrollReplyLayout;
    public final ImageButton sendButton;
    public final EditText spaceCreateTopicContent;
    public final EditText spaceCreateTopicSubject;
    public final Toolbar toolbar;
    public final LinearLayout topicLayout;

    public EditMessageBinding(ConstraintLayout rootView, ImageButton addAttachmentButton, ConstraintLayout editLayoutRoot,
            InputLayoutBinding inputLayout, EditText inputText, FrameLayout linkPreviewContainer,
            EditMessageReplyBinding replyLayout, ScrollView scrollReplyLayout, ImageButton sendButton,
            EditText spaceCreateTopicContent, EditText spaceCreateTopicSubject, Toolbar toolbar, LinearLayout topicLayout) {
        this.rootView = rootView;
        this.addAttachmentButton = addAttachmentButton;
        this.editLayoutRoot = editLayoutRoot;
        this.inputLayout = inputLayout;
        this.inputText = inputText;
        this.linkPreviewContainer = linkPreviewContainer;
        this.replyLayout = replyLayout;
        this.scrollReplyLayout = scrollReplyLayout;
        this.sendButton = sendButton;
        this.spaceCreateTopicContent = spaceCreateTopicContent;
        this.spaceCreateTopicSubject = spaceCreateTopicSubject;
        this.toolbar = toolbar;
        this.topicLayout = topicLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent may be null only when attachToParent is false. With true, parent.addView below
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.edit_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The required views are checked only after the view may already have been added to
        // parent, so a failing bind can leave it attached there.
        return bind(view);
    }

    /**
     * The first missing required view ends the lookup with its resource name; the input row's views
     * may be absent.
     */
    public static EditMessageBinding bind(View view) {
        ImageButton addAttachmentButton = view.findViewById(R.id.add_attachment_button);
        // edit_message holds the input row's views itself, not in an included input_layout.
        InputLayoutBinding inputLayout = null;
        EditText inputText = view.findViewById(R.id.input_text);
        FrameLayout linkPreviewContainer = view.findViewById(R.id.link_preview_container);
        // Looked up as a plain View because only its presence is checked here.
        // EditMessageReplyBinding.bind casts it to LinearLayout, so another type throws a
        // ClassCastException there.
        View replyLayoutView = view.findViewById(R.id.reply_layout);
        if (replyLayoutView == null) {
            // The checks run in field order: reply_layout, scroll_reply_layout, content, subject,
            // toolbar, then topic_layout. When several views are absent, only the first one in
            // that order is named.
            throw missing(view, R.id.reply_layout);
        }
        EditMessageReplyBinding replyLayout = EditMessageReplyBinding.bind(replyLayoutView);
        ScrollView scrollReplyLayout = view.findViewById(R.id.scroll_reply_layout);
        if (scrollReplyLayout == null) {
            throw missing(view, R.id.scroll_reply_layout);
        }
        ImageButton sendButton = view.findViewById(R.id.send_button);
        EditText spaceCreateTopicContent = view.findViewById(R.id.space_create_topic_content);
        if (spaceCreateTopicContent == null) {
            throw missing(view, R.id.space_create_topic_content);
        }
        EditText spaceCreateTopicSubject = view.findViewById(R.id.space_create_topic_subject);
        if (spaceCreateTopicSubject == null) {
            throw missing(view, R.id.space_create_topic_subject);
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing(view, R.id.toolbar);
        }
        LinearLayout topicLayout = view.findViewById(R.id.topic_layout);
        if (topicLayout == null) {
            throw missing(view, R.id.topic_layout);
        }
        // This cast is unchecked, so bind expects the edit_message root itself. Any other view
        // type throws a ClassCastException after all the lookups have passed.
        ConstraintLayout root = (ConstraintLayout) view;
        return new EditMessageBinding(root, addAttachmentButton, root, inputLayout, inputText, linkPreviewContainer,
                replyLayout, scrollReplyLayout, sendButton, spaceCreateTopicContent, spaceCreateTopicSubject, toolbar, topicLayout);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName gives the full name, in the
     * form package:id/toolbar, so the message names the absent view.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
