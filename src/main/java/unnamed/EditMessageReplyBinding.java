/*
 * Binds the reply block of the edit screen. bind finds each of its six child views by id and stops
 * at the first one absent. It then passes the container view, cast to LinearLayout, with those
 * views to the constructor, which only stores them. EditMessageBinding.bind calls it with the
 * reply_layout view, so a missing view here also stops that binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torrovo.circuit.R;
import com.torrovo.circuit.attachments.container.view.AttachmentContainerView;

/**
 * View binding of layout edit_message_reply: the reply being edited (author, time, text, its
 * attachments and link preview), included in edit_message.
 */
public final class EditMessageReplyBinding {
    /**
     * The view passed to bind itself, not a child found by id.
     */
    public final LinearLayout rootView;
    /**
     * The id must resolve to an AttachmentContainerView; otherwise the assignment in bind throws a
     * ClassCastException.
     */
    public final AttachmentContainerView containerAttachmentsReply;
    public final FrameLayout editMessageLinkPreviewContainer;
    public final TextView replyAuthor;
    public final TextView replyContent;
    public final TextView replyTime;
    public final ImageView userAvatar;

    public EditMessageReplyBinding(LinearLayout rootView, AttachmentContainerView containerAttachmentsReply,
            FrameLayout editMessageLinkPreviewContainer, TextView replyAuthor, TextView replyContent,
            TextView replyTime, ImageView userAvatar) {
        this.rootView = rootView;
        this.containerAttachmentsReply = containerAttachmentsReply;
        this.editMessageLinkPreviewContainer = editMessageLinkPreviewContainer;
        this.replyAuthor = replyAuthor;
        this.replyContent = replyContent;
        this.replyTime = replyTime;
        this.userAvatar = userAvatar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static EditMessageReplyBinding bind(View view) {
        // The views are checked in field order. If container_attachments_reply and reply_time are
        // both absent, only container_attachments_reply is named.
        AttachmentContainerView containerAttachmentsReply = view.findViewById(R.id.container_attachments_reply);
        if (containerAttachmentsReply == null) {
            throw missing(view, R.id.container_attachments_reply);
        }
        FrameLayout editMessageLinkPreviewContainer = view.findViewById(R.id.edit_message_link_preview_container);
        if (editMessageLinkPreviewContainer == null) {
            throw missing(view, R.id.edit_message_link_preview_container);
        }
        TextView replyAuthor = view.findViewById(R.id.reply_author);
        if (replyAuthor == null) {
            throw missing(view, R.id.reply_author);
        }
        TextView replyContent = view.findViewById(R.id.reply_content);
        if (replyContent == null) {
            throw missing(view, R.id.reply_content);
        }
        TextView replyTime = view.findViewById(R.id.reply_time);
        if (replyTime == null) {
            throw missing(view, R.id.reply_time);
        }
        ImageView userAvatar = view.findViewById(R.id.user_avatar);
        if (userAvatar == null) {
            throw missing(view, R.id.user_avatar);
        }
        // An unchecked cast: a reply_layout of another type throws a ClassCastException here,
        // after all six views were found.
        return new EditMessageReplyBinding((LinearLayout) view, containerAttachmentsReply,
                editMessageLinkPreviewContainer, replyAuthor, replyContent, replyTime, userAvatar);
    }

    /**
     * Uses the same message format as the helper in EditMessageBinding.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
