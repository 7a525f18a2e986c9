package unnamed;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;

import com.torrovo.circuit.R;

import net.mirivio.protobuf.call.RtcParticipant;
import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

import rx.functions.Action1;

/**
 * Tells the user that another participant (the requester) muted them in the call of this
 * conversation (one notification per call: it is posted under the call's token), or removed them
 * from its conference (token null: posted under the conversation id, so a later removal replaces
 * it).
 */
public final class MutedNotificationAction implements Action1<Pair<Object, Object>> {
    public final NotificationService service;
    public final RtcParticipant requester;
    public final String token;
    /** The text's string id: muted, or removed from the conference. */
    public final int messageId;

    public MutedNotificationAction(NotificationService service, RtcParticipant requester, String token) {
        this(service, requester, token, R.string.res_MutedByNotification);
    }

    public MutedNotificationAction(NotificationService service, RtcParticipant requester, String token, int messageId) {
        this.service = service;
        this.requester = requester;
        this.token = token;
        this.messageId = messageId;
    }

    @Override
    public void call(Pair<Object, Object> conversationAndUser) {
        Conversation conversation = (Conversation) conversationAndUser.first;
        User user = (User) conversationAndUser.second;
        String name = user != null ? user.getDisplayName() : requester.getDisplayName();
        NotificationPresenter presenter = (NotificationPresenter) service.notificationHelper;
        NotificationFactory factory = (NotificationFactory) presenter.getNotificationFactory();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(factory.getContext(),
                factory.getNotificationChannelManager().getDefaultChannelId());
        builder.setSmallIcon(R.drawable.ic_logo_brand_vector);
        builder.setColor(factory.getAppResources().getColor(R.color.ic_launcher_background));
        builder.setContentTitle(ConversationUtils.getConversationTitle(conversation, service.appResources));
        builder.setContentText(factory.getContext().getString(messageId, name));
        builder.setAutoCancel(true);
        builder.setContentIntent(factory.buildConversationIntent(conversation));
        Notification notification = builder.build();
        NotificationManagerImpl manager = (NotificationManagerImpl) presenter.getNotificationManager();
        if (token == null) {
            manager.showNotificationTagged(conversation.getConvId(), 0, notification);
        } else {
            manager.showNotification(token.hashCode(), notification);
        }
    }
}
