/*
 * Shows a call-related system message in a conversation feed. bind picks the icon and text colour
 * from the item's call state, builds the message text from a resource name found by lookup, and
 * shows the creation time in elapsed form. bind also saves that time, and dismiss later uses it to
 * redraw the timestamp with formatTimestamp instead.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.common.TimestampFormatterFactory;
import com.torrovo.circuit.common.util.RtcStateType;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;

public class SystemMessageViewHolder extends BaseConversationViewHolder implements Dismissible {

    public final ImageView iconView;
    public final TextView timestampView;
    public final TextView messageView;

    /**
     * Set by bind. While it stays 0, before any bind, dismiss leaves the timestamp text alone.
     */
    public long timestamp;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);
        timestampView   = itemView.findViewById(R.id.convFeedSystemMsgTimeStamp);
        messageView     = itemView.findViewById(R.id.convFeedSystemMsg);
        iconView        = itemView.findViewById(R.id.convFeedSystemMsgIcon);
    }

    @Override
    public void bind(FeedItem feedItem, User loggedInUser, FeedItemHolderListener feedItemOptions,
                     boolean showTimeStamp, boolean showParticipants, boolean isUnread, boolean showShortName,
                     AppResources appResources, LinkClickListener linkVH) {

        // Expects an RtcFeedItem; any other FeedItem throws ClassCastException here.
        final RtcFeedItem item = (RtcFeedItem) feedItem;
        // A missing state is treated as NONE for the icon, and again for the colour further down.
        final RtcStateType state = item.rtcState != null ? item.rtcState : RtcStateType.NONE;
        final int icon = ConversationUtils.getCallStateIcon(state);
        final ConversationItem convItem = item.conversationItem;
        String userName = item.displayName;

        // Uses the creator's display name when the item has none; if neither exists, userName
        // stays null.
        if (userName == null && (convItem != null && convItem.getCreator() != null)) {
            userName = convItem.getCreator().getDisplayName();
        }

        iconView.setImageResource(icon);

        // Localize the RTC message; ended calls get their duration appended.
        Context context = iconView.getContext();
        String msg;
        if (convItem != null && convItem.getType() == ConversationItem.ConversationItemType.RTC) {
            String i18nResourceName = convItem.getI18nResourceName();
            String resName;
            // A null or empty resource name falls back to res_Feed_RTC_CallEnded.
            if (i18nResourceName == null || i18nResourceName.length() == 0) {
                resName = "res_Feed_RTC_CallEnded";
            } else {
                resName = convItem.getI18nResourceName();
            }
            // A result of 0 means no resource was found for that name; the miss is logged and the
            // message is left empty.
            int resId = appResources.getInt(resName, 0);
            if (resId != 0) {
                StringBuilder returnMsg = new StringBuilder(
                        appResources.getFormattedString(resId, userName, convItem.getI18nResourceParam()));
                // The duration is added only for an ENDED call that has ended data, giving the
                // formatted text, a space, then the duration.
                if (convItem.getRtc() != null
                        && convItem.getRtc().getType() == ConversationItem.RTCItem.Type.ENDED
                        && convItem.getRtc().getEnded() != null) {
                    returnMsg.append(" ");
                    returnMsg.append(ConversationUtils.formatCallDuration(convItem.getRtc().getEnded().getDuration(), context));
                }
                msg = returnMsg.toString();
            } else {
                AppLogger.log("localizeRtcMessage: no translation found for i18nResourceName %s", resName);
                msg = "";
            }
        } else {
            // A missing conversation item, or one whose type is not RTC, shows an empty message.
            msg = "";
        }

        SpannableStringBuilder messageSpan1 = new SpannableStringBuilder(msg);
        RtcStateType state1 = item.rtcState != null ? item.rtcState : RtcStateType.NONE;
        int color = ConversationUtils.getRtcStateColor(appResources, state1);
        // The colour span covers the whole text; for an empty message it spans 0 to 0.
        messageSpan1.setSpan(new ForegroundColorSpan(color), 0, messageSpan1.length(), 0);
        messageView.setText(messageSpan1);

        timestampView.getContext();
        // bind shows the elapsed form of the time, while dismiss later changes it to
        // formatTimestamp's form.
        String timestamp = timeFormatter.formatElapsed(item.creationTime);
        this.timestamp = item.creationTime;
        timestampView.setText(timestamp);
    }

    @Override
    public void dismiss() {
        final String elapsedTimeString;
        // Only a timestamp saved by bind and greater than 0 causes a redraw.
        if (timestamp > 0) {
            timestampView.getContext();
            elapsedTimeString = formatTimestamp(timestamp);
            timestampView.setText(elapsedTimeString);
        }
    }

}
