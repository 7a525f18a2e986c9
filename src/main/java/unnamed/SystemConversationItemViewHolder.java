/*
 * Shows a system message card in the conversation feed. The constructor looks up the icon, message
 * and timestamp views once. bind fills them from the item and stores its creation time. dismiss
 * later rewrites the timestamp from that stored time, so it has no effect until bind has run,
 * because lastTimestamp starts at zero.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovo.circuit.R;

import net.mirivio.protobuf.user.User;

/**
 * View holder for system message cards
 */

public class SystemConversationItemViewHolder extends BaseConversationViewHolder implements Dismissible {
  public final TextView messageView;
  public final ImageView iconView;
  public final TextView timeStampView;
  public long lastTimestamp;

  public SystemConversationItemViewHolder(View itemView) {
    super(itemView);
    timeStampView = itemView.findViewById(R.id.convFeedSystemMsgTimeStamp);
    messageView = itemView.findViewById(R.id.convFeedSystemMsg);
    iconView = itemView.findViewById(R.id.convFeedSystemMsgIcon);
  }

  @Override public void bind(FeedItem item,
    User user,
    FeedItemHolderListener listener,
    boolean renderMedia,
    boolean showIntermediateMessages,
    boolean hasMessagesNoticeable,
    boolean adminIsFocused,
    AppResources appResources,
    LinkClickListener linkClickListener) {
    // Only SystemConversationListItem items are expected here, and any other FeedItem type throws
    // ClassCastException.
    SystemConversationListItem systemConversationListItem = (SystemConversationListItem) item;
    // icon
    int iconRes = ConversationUtils.getSystemItemIconRes(systemConversationListItem.contentType);
    iconView.setImageResource(iconRes);
    // message
    String localizedMessage = ConversationUtils.localizeSystemMessage(appResources,
      systemConversationListItem.item,
      systemConversationListItem.pending);
    messageView.setText(localizedMessage);
    // timestamp
    timeStampView.getContext();
    String timeString = timeFormatter.format(systemConversationListItem.creationTime);
    // Kept so dismiss can reformat the time later without needing the item again.
    lastTimestamp = systemConversationListItem.creationTime;
    timeStampView.setText(timeString);
  }

  @Override public void dismiss() {
    // Zero means bind has not stored a time yet, so the existing text stays unchanged.
    if (lastTimestamp > 0) {
      timeStampView.getContext();
      timeStampView.setText(formatTimestamp(lastTimestamp));
    }
  }
}
