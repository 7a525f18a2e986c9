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
 * Tells the user that another participant (the requester) removed them from the conference of
 * this conversation. Posted under the conversation id, so a later removal replaces it.
 */
public final class LeftConferenceNotificationAction implements Action1<Pair<Object, Object>> {
    public final NotificationService service;
    /** The large icon's size as (height, width); see NotificationService.getAvatarSizePx. */
    public final Pair<Integer, Integer> iconSize;
    public final RtcParticipant requester;

    public LeftConferenceNotificationAction(NotificationService service, Pair<Integer, Integer> iconSize,
                                            RtcParticipant requester) {
        this.service = service;
        this.iconSize = iconSize;
        this.requester = requester;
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
        builder.setContentText(factory.getContext().getString(R.string.res_RemovedFromConferenceNotification, name));
        builder.setAutoCancel(true);
        builder.setContentIntent(factory.buildConversationIntent(conversation));
        Notification notification = builder.build();
        ((NotificationManagerImpl) presenter.getNotificationManager())
                .showNotificationTagged(conversation.getConvId(), 0, notification);
    }
}
