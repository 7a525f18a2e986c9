/*
 * Replaces each incoming notification with Notification.a of a running attempt count for the first
 * config.b calls, and passes later ones through unchanged.
 */
package unnamed;

import rx.Notification;

public class EveryNthNotificationFilter implements h06 {
    public int count;
    public final j16.a config;

    public EveryNthNotificationFilter(j16.a config) {
        this.config = config;
    }

    @Override
    public Object call(Object obj) {
        Notification notification = (Notification) obj;
        long limit = this.config.b;
        // A limit of 0 turns replacement off and leaves count untouched. With a limit of 2, calls
        // one and two are replaced and the third passes through.
        if (limit != 0) {
            int attempt = this.count + 1;
            this.count = attempt;
            if (attempt <= limit) {
                notification = Notification.a(attempt);
            }
        }
        return notification;
    }
}
