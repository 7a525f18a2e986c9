/*
 * Binds one text message of a conversation feed into a recycled row: the constructor looks up the
 * row's child views once and builds the link preview manager and timestamp formatter, then bind
 * fills the views for each item. bind sets the avatar and name, then shows either a greyed
 * placeholder for retention-removed items or the formatted message text with optional search
 * highlighting. A full bind then sets each attachment container (conceptboards, link preview,
 * files and videos, images, audio) visible or gone, so nothing from an earlier item stays shown.
 * bindTimestamp stores the creation time that dismiss later redraws as a relative time.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovo.circuit.Avatar;
import com.torrovo.circuit.AvatarSize;
import com.torrovo.circuit.R;
import com.torrovo.circuit.activities.CircuitApplication;
import com.torrovo.circuit.common.TimestampFormatterFactory;
import com.torrovo.circuit.attachments.AudioItem;
import com.torrovo.circuit.attachments.FileItem;
import com.torrovo.circuit.attachments.ImageItem;
import com.torrovo.circuit.attachments.VideoItem;
import com.torrovo.circuit.conceptboard.ConceptboardItem;
import com.torrovo.circuit.linkpreview.LinkPreviewManager;
import com.torrovo.circuit.ncm.player.view.AudioContainer;
import com.torrovo.circuit.ui.widgets.ConceptboardContainer;
import com.torrovo.circuit.ui.widgets.FeedFileContainer;
import com.torrovo.circuit.widgets.SelectableTextView;

import java.util.List;

import kotlin.text.StringsKt;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;

/**
 * Base holder for text feed items in the conversation feed list.
 */
public abstract class FeedItemViewHolder<T extends TextFeedListItem>
        extends BaseConversationViewHolder<T>
        implements Dismissible {

    /**
     * Resource lookup used for the creator's display name and the avatar's text size.
     */
    public final AppResources dimensions;
    public final AvatarFactory avatarFactory;
    public final AvatarLoader avatarLoader;

    public ImageView avatarView;
    public TextView titleView;
    public TextView timestampView;
    public SelectableTextView textView;
    public FeedFileContainer fileContainer;
    public View contentContainer;
    public FrameLayout imagePreviewContainer;
    /**
     * Final because the link preview manager is created over this container once, in the
     * constructor.
     */
    public final FrameLayout linkPreviewContainer;
    public ConceptboardContainer conceptboardContainer;
    public AudioContainer audioContainer;

    public SpanFactory textFormatter;

    /**
     * Creation time of the last item passed to bindTimestamp; dismiss rewrites the label only
     * while this is above zero.
     */
    public long timestamp;

    /**
     * Colour chosen by the latest bind: charcoal25 for deleted or retention-removed items,
     * charcoal otherwise.
     */
    public int textColor;

    public LinkClickListener linkHandler;

    public LinkPreviewManager linkPreviewManager;

    /** The feed's time labels ("10:42", a weekday, a date). */
    public final TimeFormatter timestampFormatter;

    /**
     * Constructor.
     *
     * @param itemView         Root view of the item.
     * @param avatarFactory    Avatar factory.
     * @param avatarLoader     Avatar loader.
     * @param dimensions       Dimensions/resources.
     * @param textFormatter    Text formatter.
     * @param previewFactory   Link preview manager factory.
     */
    public FeedItemViewHolder(View itemView,
                              AvatarFactory avatarFactory,
                              AvatarLoader avatarLoader,
                              AppResources dimensions,
                              SpanFactory textFormatter,
                              LinkPreviewManager.Factory previewFactory) {
        super(itemView);

        this.avatarView = itemView.findViewById(R.id.feed_item_user_avatar);
        this.textView = itemView.findViewById(R.id.feed_item_text);
        this.titleView = itemView.findViewById(R.id.feed_item_title);
        this.timestampView = itemView.findViewById(R.id.feed_item_timestamp);
        this.fileContainer = itemView.findViewById(R.id.files_videos_container);
        this.imagePreviewContainer = itemView.findViewById(R.id.image_preview_container);
        this.audioContainer = itemView.findViewById(R.id.audios_container);
        this.linkPreviewContainer = itemView.findViewById(R.id.link_preview_container);
        this.contentContainer = itemView.findViewById(R.id.message_content_container);
        this.conceptboardContainer = itemView.findViewById(R.id.conceptboard_container);

        this.avatarLoader = avatarLoader;
        this.avatarFactory = avatarFactory;
        this.dimensions = dimensions;
        this.textFormatter = textFormatter;
        // The formatter receives the default locale as it is when the holder is constructed.
        this.timestampFormatter = TimestampFormatterFactory.INSTANCE.getFormatter(
                TimestampFormatterFactory.Type.CONVERSATION_FEED, itemView.getContext(), java.util.Locale.getDefault());

        // One preview manager per holder, reused on every bind to fill linkPreviewContainer.
        this.linkPreviewManager = previewFactory.create(linkPreviewContainer);
    }

    /**
     * Binds data to the view.
     *
     * @param item       Item to display.
     * @param user       User.
     * @param listener   Highlighting info, may be null.
     */
    @Override
    public void bind(T item, User user, BaseConversationViewHolder.FeedItemHolderListener listener, boolean canShowQuickActionMenu, boolean isDeletionAllowed,
                     boolean isOwnMessagesOnly, boolean canQuote, AppResources resources, LinkClickListener linkHandler) {
        Context context = titleView.getContext();
        // Stored so the text's movement method and both link preview paths use the handler of this
        // bind.
        this.linkHandler = linkHandler;
        User creator = item.creator;
        // Without a creator the method returns before touching any view, so the row keeps what the
        // previous bind left in it.
        if (creator == null) {
            return;
        }

        CharSequence displayName = ConversationUtils.getUserDisplayName(dimensions, creator, item.sentByMe);

        float textSize = dimensions.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size);
        Avatar avatar = avatarFactory.createAvatar(creator, AvatarSize.LARGE, textSize,
                true);
        avatarLoader.loadAvatar(avatar, avatarView);
        titleView.setText(displayName);

        // A new listener on each bind ties avatar clicks to the current item rather than to one
        // bound earlier.
        avatarView.setOnClickListener(new AvatarClickListener(this, item));

        ConversationItem.DataRetentionStatus dataRetentionStatus = item.retentionState;
        // Retention-removed items show only placeholder text and a timestamp, so the attachment
        // and preview containers of a previous bind are hidden.
        if (ConversationItem.DataRetentionStatus.DELETED == dataRetentionStatus || ConversationItem.DataRetentionStatus.OUTDATED == dataRetentionStatus) {
            this.textColor = context.getColor(R.color.charcoal25);
            this.textView.setTextColor(textColor);
            this.textView.setText((ConversationItem.DataRetentionStatus.OUTDATED == dataRetentionStatus) ?
                    SpannableString.valueOf(context.getString(R.string.res_OutdatedMessage)) :
                    SpannableString.valueOf(context.getString(R.string.res_MessageDeleted)));
            bindTimestamp(item);
            this.textView.setVisibility(View.VISIBLE);
            imagePreviewContainer.setVisibility(View.GONE);
            audioContainer.setVisibility(View.GONE);
            fileContainer.setVisibility(View.GONE);
            linkPreviewContainer.setVisibility(View.GONE);
            conceptboardContainer.setVisibility(View.GONE);
            // A flagged item that retention has removed is unflagged through the conversation
            // service's unflagItem call, started from inside this bind.
            if (item.flagged) {
                ((CircuitApplication) context.getApplicationContext()).appComponent.getConversationSvc()
                        .unflagItem(item.conversationId, item.itemId).start(new BooleanCall.JsCallListener2());
            }
            // Returning here skips all of the text formatting, preview and attachment logic below.
            return;
        }

        SpannableString text;

        // Unlike retention removal, a deleted text state still runs the rest of bind, so the
        // timestamp, conceptboards and attachment containers are still bound.
        if (item.state == ConversationItem.TextItem.State.DELETED) {
            this.textColor = context.getColor(R.color.charcoal25);

            text = SpannableString.valueOf(context.getString(R.string.res_MessageDeleted));
        }
        else {
            this.textColor = context.getColor(R.color.charcoal);
            text = SpannableUtil.formatText(context, item.textDetails.message, textFormatter);
        }

        this.textView.setTextColor(textColor);

        // Highlight every case-insensitive occurrence of the search text.
        if (listener != null) {
            Context textContext = textView.getContext();
            String highlighting = listener.highlighting;
            // An empty query only copies the text, because indexOf of an empty string matches at
            // the start index and the loop below would never advance.
            if (highlighting.length() == 0) {
                text = new SpannableString(text);
            } else {
                SpannableString highlighted = new SpannableString(text);
                int index = 0;
                // Each search resumes right after the previous match: for "Hello hello" and query
                // "hello", matches at 0 and 6 get spans 0–5 and 6–11, then indexOf returns -1 and
                // the loop ends.
                while (index != -1) {
                    index = StringsKt.indexOf(text.toString(), highlighting, index, true);
                    if (index != -1) {
                        int color = textContext.getColor(R.color.yellow);
                        highlighted.setSpan(new BackgroundColorSpan(color), index, highlighting.length() + index,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index += highlighting.length();
                    }
                }
                text = highlighted;
            }
        }

        // Hides the text view when formatting and highlighting leave an empty or null text.
        if (TextUtils.isEmpty(text)) {

            this.textView.setVisibility(View.GONE);
        } else {

            final String contentText = item.textDetails.message;
            // HTML messages are rebuilt from the raw message after preprocessing, sanitising and
            // postprocessing, and the result replaces the text built above; plain messages keep
            // that text and get extra spans from applySpans.
            if (CoroutineUtils.isHtml(contentText)) {
                Spanned contentHtml = Html.fromHtml(CoroutineUtils.postprocessHtml(
                    CoroutineUtils.sanitizeHtml(
                        CoroutineUtils.preprocessHtml(contentText))));

                text = new SpannableString(contentHtml);
            } else {
                SpannableUtil.applySpans(text, contentText);
            }

            this.textView.setText(text);

            this.textView.setVisibility(View.VISIBLE);
            // LinkMovementHandler routes taps on link spans in the text to the handler passed to
            // this bind.
            this.textView.setMovementMethod(new LinkMovementHandler(this.linkHandler));
        }

        bindTimestamp(item);

        List<ConceptboardItem> conceptboardItems = item.conceptBoards;

        // A null list and an empty list both hide the conceptboard container.
        if (conceptboardItems != null && !conceptboardItems.isEmpty()) {
            conceptboardContainer.setConceptboards(conceptboardItems);
            conceptboardContainer.setVisibility(View.VISIBLE);
        } else {
            conceptboardContainer.setVisibility(View.GONE);
        }

        // Preview order: deleted items show none, then the first shared item wins, then the
        // internet preview, else none; shared items after the first are not previewed here.
        if (item.state == ConversationItem.TextItem.State.DELETED) {
            linkPreviewContainer.setVisibility(View.GONE);
        } else if (!item.sharedItems.isEmpty()) {
            linkPreviewManager.showSharedPreview(SharedPreviewMappersKt.toLinkPreviewSharedItem(item.sharedItems.get(0)), this.linkHandler);
            linkPreviewContainer.setVisibility(View.VISIBLE);
        } else {
            ConversationItem.TextItem.Preview preview = item.preview;
            if (preview != null) {
                linkPreviewManager.showInternetPreview(SharedPreviewMappersKt.toInternetSharedPreview(preview), true, this.linkHandler);
                linkPreviewContainer.setVisibility(View.VISIBLE);
            } else {
                linkPreviewContainer.setVisibility(View.GONE);
            }
        }

        // Show files if exist.
        List<FileItem> files = item.files;
        List<VideoItem> videos = item.videos;
        if (files.isEmpty() && videos.isEmpty()) {
            fileContainer.setVisibility(View.GONE);
        } else {
            // The attachment query is passed only for the item the listener names, compared
            // case-insensitively, and only when a query is set; every other row gets null.
            boolean attachMenu = (listener != null)
                    && listener.itemId.equalsIgnoreCase(item.itemId)
                    && (listener.attachmentQuery !=  null );

            if (attachMenu) {
                fileContainer.displayAttachments(files, videos, java.util.Collections.singletonList(listener.attachmentQuery));
            } else {
                fileContainer.displayAttachments(files, videos, null);
            }
        }

        // Show images if exist.
        List<ImageItem> images = item.images;
        int imagesSize = images.size();
        if (imagesSize > 0) {
            // Clears children from an earlier bind before a binder fills the container again.
            imagePreviewContainer.removeAllViews();
            // Two or more images use the multi binder, exactly one image the single binder.
            if (imagesSize > 1) {
                AttachmentBinder attachmentBinder = new MultiAttachmentBinder(imagePreviewContainer);
                attachmentBinder.bind(images);
            } else {
                AttachmentBinder attachmentBinder = new SingleAttachmentBinder(imagePreviewContainer);
                attachmentBinder.bind(images);
            }
            imagePreviewContainer.setVisibility(View.VISIBLE);
        } else {
            imagePreviewContainer.setVisibility(View.GONE);
        }

        List<AudioItem> audios = item.audios;
        if (audios.isEmpty()) {
            audioContainer.setVisibility(View.GONE);
        } else {
            audioContainer.setAudioItems(audios);
            audioContainer.setVisibility(View.VISIBLE);
        }

        textView.setMessageSource(item.label);
    }

    /**
     * Stores creationTime next to the label so dismiss can redraw the same moment in relative
     * form.
     */
    public final void bindTimestamp(T dataItem) {
        timestampView.getContext();
        String formattedTimestamp = timestampFormatter.format(dataItem.creationTime);
        this.timestamp = dataItem.creationTime;
        this.timestampView.setText(formattedTimestamp);
    }

    // Dismissible implementation. //

    @Override
    public void dismiss() {
        // A timestamp of zero or less, as before any bindTimestamp, leaves the label unchanged;
        // otherwise it becomes a span relative to now, such as "5 minutes ago".
        if (timestamp > 0L) {
            timestampView.getContext();
            String formattedTimestamp = DateUtils.getRelativeTimeSpanString(timestamp).toString();
            timestampView.setText(formattedTimestamp);
        }
    }

}
