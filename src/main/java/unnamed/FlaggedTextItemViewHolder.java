/*
 * Binds a text feed item into the title, body, timestamp, image preview and audio views. When the
 * retention state is DELETED or OUTDATED, the body shows a placeholder string, attachments are
 * hidden, and a flagged item posts a ConversationItemKey on the default EventBus. Otherwise the
 * message is formatted into spans and the image and audio containers are shown or hidden according
 * to their lists. The timestamp is bound on both paths.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.attachments.AudioItem;
import com.torrovo.circuit.common.TimestampFormatterFactory;
import com.torrovo.circuit.ncm.player.view.AudioContainer;

import java.util.List;
import java.util.Locale;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;

/**
* Base view holder for text feed list items
*/
public abstract class FlaggedTextItemViewHolder<T extends TextFeedListItem> extends FlaggedItemViewHolder<T> {
    public final TextView bodyText;
    public final TextView titleText;
    public final TextView timestampText;
    public final FrameLayout previewContainer;
    public final AudioContainer audiosContainer;
    public final AppResources resources;
    public SpanFactory mediaCallback;

    public FlaggedTextItemViewHolder(View view, AppResources appResources, SpanFactory callback) {
        // Looks up the child views once in the constructor so that every later bind reuses them.
        super(view);

        bodyText = view.findViewById(R.id.feed_item_text);
        titleText = view.findViewById(R.id.feed_item_title);
        timestampText = view.findViewById(R.id.feed_item_timestamp);
        previewContainer = view.findViewById(R.id.image_preview_container);
        audiosContainer = view.findViewById(R.id.audios_container);
        resources = appResources;
        mediaCallback = callback;
    }

    public void bindFeedItem(T item) {
        super.bind(item);

        Context context = titleText.getContext();
        User creator = item.creator;

        // When creator is null the title is not set and keeps whatever text it had before.
        if (creator != null) {
            titleText.setText(ConversationUtils.getUserDisplayName(resources, creator, item.sentByMe));
        }
        ConversationItem.DataRetentionStatus dataRetentionState = item.retentionState;

        boolean needToHide = ConversationItem.DataRetentionStatus.DELETED == dataRetentionState || ConversationItem.DataRetentionStatus.OUTDATED == dataRetentionState;
        if (!needToHide) {
            bodyText.setTextColor(resources.getInteger(R.color.charcoal));
            SpannableString spannable = SpannableUtil.formatText(context, item.textDetails.message, mediaCallback);
            // A message that formats to empty text hides the body instead of showing a blank line.
            if (TextUtils.isEmpty(spannable)) {
                bodyText.setVisibility(View.GONE);
            } else {
                SpannableUtil.applySpans(spannable, item.textDetails.message);
                bodyText.setText(spannable);
                bodyText.setVisibility(View.VISIBLE);
                TextView textView = bodyText;
                // The movement method is created lazily once and stored in a static field, so
                // every holder shares the same instance.
                if (TextMovementHolder.INSTANCE == null) {
                    TextMovementHolder.INSTANCE = new TextMovementHolder();
                }
                textView.setMovementMethod(TextMovementHolder.INSTANCE);
            }
            bindTimestamp(item);
            int attachMentSize = item.images.size();
            // Old previews are removed before binding. Three images go to MultiAttachmentBinder
            // and a single image to SingleAttachmentBinder.
            if (attachMentSize > 0) {
                previewContainer.removeAllViews();
                (attachMentSize > 1 ? new MultiAttachmentBinder(previewContainer) : new SingleAttachmentBinder(previewContainer)).bind(item.images);
                previewContainer.setVisibility(View.VISIBLE);
            } else {
                previewContainer.setVisibility(View.GONE);
            }
            List<AudioItem> audioItems = item.audios;
            if (audioItems.isEmpty()) {
                audiosContainer.setVisibility(View.GONE);
            } else {
                audiosContainer.setAudioItems(audioItems);
                audiosContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // OUTDATED shows the outdated-message string; DELETED shows the deleted-message
            // string.
            bodyText.setText(ConversationItem.DataRetentionStatus.OUTDATED == dataRetentionState ? SpannableString.valueOf(resources.getString(R.string.res_OutdatedMessage))
                : SpannableString.valueOf(resources.getString(R.string.res_MessageDeleted)));
            bindTimestamp(item);
            bodyText.setVisibility(View.VISIBLE);
            previewContainer.setVisibility(View.GONE);
            audiosContainer.setVisibility(View.GONE);
            if(item.flagged) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ConversationItemKey(item.conversationId, item.itemId) );
            }
        }
    }

    /**
     * Formats creationTime with the conversation-feed formatter in the device's default locale.
     */
    public final void bindTimestamp(T item) {
        Context context = timestampText.getContext();
        String formatted = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CONVERSATION_FEED,
            context, Locale.getDefault()).format(item.creationTime);
        timestampText.setText(formatted);
    }
}
