/*
 * An RxJava step that turns a loaded conversation avatar into a user-available notification. It
 * takes the service's notification helper as the presenter, builds an intent for the avatar's
 * conversation with the presenter's factory, and hands bitmap, user and intent to the presenter.
 */
package unnamed;

import net.mirivio.protobuf.user.User;

import rx.functions.Action1;

/**
 * Posts "is now available" for a user, with their avatar, opening the direct conversation.
 */
public final class UserAvailableNotificationAction implements Action1<NotificationService.ConversationAvatar> {
    public final NotificationService service;
    public final User user;

    public UserAvailableNotificationAction(NotificationService service, User user) {
        this.service = service;
        this.user = user;
    }

    @Override
    public void call(NotificationService.ConversationAvatar avatar) {
        // Both casts need these concrete types, or a ClassCastException is thrown before anything
        // is shown.
        NotificationPresenter presenter = (NotificationPresenter) service.notificationHelper;
        NotificationFactory factory = (NotificationFactory) presenter.getNotificationFactory();
        presenter.showUserAvailableNotification(avatar.bitmap, user, factory.buildConversationIntent(avatar.conversation));
    }
}
