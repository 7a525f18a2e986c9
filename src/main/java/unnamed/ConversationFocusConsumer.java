/*
 * Receives a loaded feed item for the message-edit fragment and fills its screen. If the fragment
 * is attached, the adapter's items are replaced by this one item. Then, unless the fragment was
 * restored, the child input fragment is filled with the item's text and subject. It also gets
 * either link previews or the item's attachments. Finally inputDataLoaded is set on the fragment.
 */
package unnamed;

import android.text.TextUtils;

import com.torrovo.circuit.R;
import com.torrovo.circuit.conceptboard.ConceptboardItem;
import com.torrovo.circuit.linkpreview.CircuitSharedPreview;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.mirivio.protobuf.conversation.ConversationItem;

public final class ConversationFocusConsumer implements Consumer {

    public final ConversationEditMessageFragment fragment;

    public ConversationFocusConsumer(ConversationEditMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ConversationEditMessageFragment conversationEditMessageFragment = fragment;
        // A null item is ignored. Any object other than a FeedItem fails this cast with
        // ClassCastException.
        FeedItem item = (FeedItem) obj;
        Objects.requireNonNull(conversationEditMessageFragment);
        if (item != null) {
            // A detached fragment gets no update, and inputDataLoaded stays unchanged.
            if (conversationEditMessageFragment.isAdded()) {
                conversationEditMessageFragment.itemAdapter.clearItems();
                ConversationFeedAdapter conversationFeedAdapter = conversationEditMessageFragment.itemAdapter;
                conversationFeedAdapter.items.add(item);
                // Both an insert notification for the item's position and a full refresh are sent
                // after the list is replaced.
                conversationFeedAdapter.notifyItemInserted(conversationFeedAdapter.items.indexOf(item));
                conversationFeedAdapter.notifyDataSetChanged();

                InputFragment inputFragment = (InputFragment) conversationEditMessageFragment.getChildFragmentManager().findFragmentById(R.id.conversation_focus_input_text);
                // Assumes the item is a TextFeedListItem; any other FeedItem type throws
                // ClassCastException here.
                TextFeedListItem feedItem = (TextFeedListItem) item;
                // When restored is set, the input fragment is left untouched and only the flag
                // below is set.
                if (!conversationEditMessageFragment.restored) {
                    inputFragment.setTextContent(feedItem);
                    if (feedItem.hasSubject) {
                        String subject = feedItem.subject;
                        // A null or empty subject leaves the subject field unchanged; otherwise
                        // the cursor is placed after the last character.
                        if (!TextUtils.isEmpty(subject)) {
                            inputFragment.subjectEditText.setText(subject);
                            inputFragment.subjectEditText.setSelection(subject.length());
                        }
                    }

                    // Previews are shown only when attachments, external attachments and concept
                    // boards are all null or empty; any one of them present selects the
                    // attachments branch.
                    if (CoroutineUtils.isNullOrEmpty(feedItem.textDetails.attachments) &&
                            CoroutineUtils.isNullOrEmpty(feedItem.textDetails.externalAttachments) &&
                            CoroutineUtils.isNullOrEmpty(feedItem.conceptBoards)) {
                        List<ConversationItem.TextItem.SharedItem> sharedItems = feedItem.sharedItems;
                        // Each shared item is mapped to one preview, keeping list order; a missing
                        // main preview is passed on as null.
                        ArrayList<CircuitSharedPreview> previews = new ArrayList<>(sharedItems.size());

                        for (ConversationItem.TextItem.SharedItem sharedItem : sharedItems) {

                            previews.add(SharedPreviewMappersKt.toLinkPreviewSharedItem(sharedItem));
                        }
                        ConversationItem.TextItem.Preview preview = feedItem.preview;
                        inputFragment.showPreviews(preview != null ? SharedPreviewMappersKt.toInternetSharedPreview(preview) : null, previews);
                    } else {
                        ConversationItemHolder conversationItemHolder = feedItem.textDetails;
                        List<ConversationItem.Attachment> attachments = conversationItemHolder.attachments;
                        List<ConversationItem.ExternalAttachment> externalAttachments = conversationItemHolder.externalAttachments;
                        List<ConceptboardItem> conceptboardItems = feedItem.conceptBoards;
                        MessageInputPresenter presenter = inputFragment.presenter;
                        // If the input fragment has no presenter yet, the attachments are not
                        // shown.
                        if (presenter != null) {
                            presenter.showAttachments(attachments, externalAttachments, conceptboardItems);
                        }
                    }
                }
                // Set for any non-null item while the fragment is attached, including the restored
                // case where nothing was pre-filled.
                conversationEditMessageFragment.inputDataLoaded = true;
            }
        }
    }
}
