/*
 * Feed entry for a conversation text item. populate copies a ConversationItem into its fields,
 * turns the text into a message with parsed spans, and sorts attachments into images, videos,
 * audio and files. State, preview, shared items and subject come from the text part only when the
 * item's type is TEXT, with defaults otherwise. Selection, reply reference, item ids and position
 * live in the shared viewState. Content, spans, pending and sending state live in textDetails,
 * which populate rebuilds on each call.
 */
package unnamed;

import com.torrovo.circuit.attachments.AudioItem;
import com.torrovo.circuit.attachments.FileItem;
import com.torrovo.circuit.attachments.ImageItem;
import com.torrovo.circuit.attachments.VideoItem;
import com.torrovo.circuit.common.MIME;
import com.torrovo.circuit.common.util.FeedListItemUtil;
import com.torrovo.circuit.conceptboard.ConceptboardItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;

public abstract class TextFeedListItem extends FeedItem implements ConversationItemState, CommentableFeedItem {

    public ConversationItemHolder textDetails;

    /**
     * Stores the reference on both this item and viewState. A non-null reference also sets
     * selected to whether viewState.itemIds contains it, while null leaves selected as it was.
     */
    @Override
    public void setReplyRef(String str) {
        this.replyRef = str;
        FeedItemViewState itemViewState = this.viewState;
        itemViewState.replyRef = str;
        if (str != null) {
            itemViewState.selected = itemViewState.itemIds.contains(str);
        }
    }

    public ConversationItem.TextItem.State state;
    public List<ConceptboardItem> conceptBoards;
    public List<ImageItem> images;
    public List<AudioItem> audios;
    public List<FileItem> files;
    public List<VideoItem> videos;
    public String creatorId;
    public boolean sentByMe;
    public boolean flagged;
    public boolean deleted;
    public ConversationItem.TextItem.Preview preview;
    /**
     * Starts as an empty list. The constructor replaces it only for TEXT items.
     */
    public List<ConversationItem.TextItem.SharedItem> sharedItems = new ArrayList();
    public String plainTextContent;
    public User creator;
    public String clusteringId;
    public String nextThreadId;
    /** The subject of a text item (empty or null for none); hasSubject says whether it has one. */
    public String subject;
    public boolean hasSubject;

    public TextFeedListItem(ConversationItem conversationItem) {
        super(conversationItem);

        if (ConversationItem.ConversationItemType.TEXT == conversationItem.getType()) {
            this.sharedItems = conversationItem.getText().getSharedItems();
        }
    }

    @Override
    public void populate(ConversationItem conversationItem) {
        AppLogger.info("TextFeedListItem", "update: " + conversationItem.getType());

        User user = conversationItem.getCreator();
        this.creator = user;
        this.creatorId = user != null ? user.getUserId() : null;

        // Only TEXT items read these from the text part. Other types get state CREATED, no
        // preview, an empty shared-items list and no subject.
        if (ConversationItem.ConversationItemType.TEXT == conversationItem.getType()) {
            this.state = conversationItem.getText().getState();
            this.preview = conversationItem.getText().getPreview();
            this.sharedItems = conversationItem.getText().getSharedItems();
            this.subject = conversationItem.getText().getSubject();
        } else {
            this.state = ConversationItem.TextItem.State.CREATED;
            this.preview = null;
            this.sharedItems = new ArrayList();
            this.subject = null;
        }

        ConversationItem.TextItem text = conversationItem.getText();
        this.flagged = conversationItem.getIsFlagged();

        this.viewState.update(conversationItem);

        // A fresh holder replaces the old one on every populate, and the getters below read this
        // holder.
        this.textDetails = new ConversationItemHolder(conversationItem);
        // Content comes from the text part when present, falling back to the item's plain-text
        // content. When the result is null, label and the span list are left untouched.
        String content = text != null ? text.getContent() : conversationItem.getPlainTextContent();
        if (content != null) {
            this.label = content;
            // Non-breaking space entities are shown as plain spaces
            this.textDetails.message = new Regex("&#160;").replace(content, " ");
            // Spans are parsed from the cleaned message, not the raw content, so they match what
            // getContent returns.
            this.textDetails.items.addAll(MessageSpanParser.INSTANCE.parseMessageSpans(this.textDetails.message));
        }

        this.sentByMe = conversationItem.getSentByMe();

        this.plainTextContent = conversationItem.getPlainTextContent();

        // deleted is updated only when a text part exists; otherwise it keeps its previous value.
        if (text != null) {
            this.deleted = ConversationItem.TextItem.State.DELETED == text.getState();
        }

        ConversationItem.TextItem textItem = conversationItem.getText();
        if (textItem != null) {
            List conceptBoardItems = textItem.getConceptboards();
            if (conceptBoardItems != null) {
                this.conceptBoards = CoroutineUtils.map(conceptBoardItems, ConceptboardItemMapper.INSTANCE::apply);
            }
        }

        // Files are the attachments not listed as images, videos or audio. For example, [doc, img,
        // vid] minus [img] and [vid] leaves [doc]. removeAll compares with equals.
        ArrayList<ConversationItem.Attachment> fileAttachments = new ArrayList(conversationItem.getAttachments());
        fileAttachments.removeAll(conversationItem.getImages());
        fileAttachments.removeAll(conversationItem.getVideos());
        fileAttachments.removeAll(conversationItem.getAudios());
        this.files = CoroutineUtils.map(fileAttachments, FileItem::new);
        // External attachments are appended after those, and unsupported audio is appended later
        // in the audio loop.
        for (ConversationItem.ExternalAttachment externalAttachment : conversationItem.getExternalAttachments()) {
            files.add(new FileItem(externalAttachment));
        }

        this.images = CoroutineUtils.map(conversationItem.getImages(), ImageItem::new);
        List<ConversationItem.Attachment> audioAttachments = conversationItem.getAudios();
        this.audios = new ArrayList(audioAttachments.size());
        for (ConversationItem.Attachment attachment : audioAttachments) {
            // Audio in an unsupported format is listed as a plain file
            if (attachment == null || MIME.isSupportedAudioFormat(attachment.getMimeType())) {
                AudioItem audioItem = new AudioItem(attachment);
                audioItem.setConvItemId(conversationItem.getItemId());
                this.audios.add(audioItem);
            } else {
                this.files.add(new FileItem(attachment));
            }
        }

        this.videos = CoroutineUtils.map(conversationItem.getVideos(), VideoItem::new);

        this.clusteringId = conversationItem.getClusteringId();

        this.nextThreadId = conversationItem.getNextThreadId();
        // Computed after subject is set above, so an empty string counts as no subject, just like
        // null.
        this.hasSubject = subject != null && !subject.isEmpty();

        conversationItem.getNextCommentId();
    }

    public List<ConversationItem.Attachment> getAttachments() {
        return this.textDetails.attachments;
    }

    public String getContent() {
        return this.textDetails.message;
    }

    public List<ConversationItem.ExternalAttachment> getExternalAttachments() {
        return this.textDetails.externalAttachments;
    }

    public List<MessageSpan> getParts() {
        return this.textDetails.items;
    }

    public FeedListItemUtil.SendingState getSendingState() {
        return this.textDetails.sendingState;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setPending(boolean z) {
        this.textDetails.pending = z;
    }

    public boolean isPending() {
        return this.textDetails.pending;
    }

    @Override
    public boolean isItemSelected() {
        return this.viewState.selected;
    }

    public void setFlagged(boolean z) {
        this.flagged = z;
    }

    @Override
    public List<String> getItemIds() {
        return this.viewState.itemIds;
    }

    @Override
    public int getPosition() {
        return this.viewState.getPosition();
    }

    @Override
    public void setItemSelected(boolean z) {
        this.viewState.selected = z;
    }
}
