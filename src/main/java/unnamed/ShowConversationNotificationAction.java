/*
 * Runs as the subscriber step once an avatar bitmap and a snooze flag arrive together. It builds
 * the notification through the service's presenter and factory, posts it tagged with the
 * conversation id, and then records that id in the service's shownConversationIds. The casts
 * expect the service to hold these concrete implementations; any other type fails with
 * ClassCastException.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;

import com.torrovo.circuit.common.notification.NotificationType;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.conversation.ConversationItem;

import rx.functions.Action1;

/**
 * Posts the notification of a new conversation item, with the conversation's avatar, once the
 * avatar and the snooze state are known. While snoozed, or while the user is in this
 * conversation's call (inOffHours), it is posted without sound.
 */
public final class ShowConversationNotificationAction implements Action1<Pair<Bitmap, Boolean>> {
    public final NotificationService service;
    public final Context context;
    public final Conversation conversation;
    public final ConversationItem item;
    public final boolean inOffHours;

    public ShowConversationNotificationAction(NotificationService service, Context context, Conversation conversation,
                                              ConversationItem item, boolean inOffHours) {
        this.service = service;
        this.context = context;
        this.conversation = conversation;
        this.item = item;
        this.inOffHours = inOffHours;
    }

    @Override
    public void call(Pair<Bitmap, Boolean> avatarAndSnooze) {
        NotificationPresenter presenter = (NotificationPresenter) service.notificationHelper;
        NotificationFactory factory = (NotificationFactory) presenter.getNotificationFactory();
        String convId = conversation.getConvId();
        String title = ConversationUtils.getConversationTitle(conversation, service.appResources);
        ConversationItem.TextItem text = item.getText();
        // An item without a text part gets empty content; otherwise its HTML body is flattened to
        // plain text in legacy mode.
        String content = text == null ? "" : HtmlCompat.fromHtml(String.valueOf(text.getContent()), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
        // Boolean.TRUE.equals treats a null snooze value as not snoozed: second=null with
        // inOffHours=false gives silent=false, while second=true gives silent=true whatever
        // inOffHours is.
        boolean silent = Boolean.TRUE.equals(avatarAndSnooze.second) || inOffHours;
        Notification notification = factory.buildNotification(title, content, 0, convId, conversation.getType(),
                factory.buildConversationIntent(conversation), silent);
        // With no avatar, the large icon stays as the factory built it.
        if (avatarAndSnooze.first != null) {
            notification.largeIcon = avatarAndSnooze.first;
        }
        ((NotificationManagerImpl) presenter.getNotificationManager())
                .showNotificationTagged(convId, NotificationType.INCOMING_MESSAGE.getValue(), notification);
        // The id is added only after posting, so an exception from showNotificationTagged leaves
        // it unrecorded.
        service.shownConversationIds.add(convId);
    }
}
