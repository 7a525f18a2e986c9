/*
 * Runnable that posts a prepared notification under a fixed id through the foreground service's
 * notification manager. The post happens on whichever thread executes the runnable.
 */
package unnamed;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class ForegroundNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public ForegroundNotificationRunnable(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        // Posting again with the same id replaces the notification already shown under that id.
        this.service.mNotificationManager.notify(this.notificationId, this.notification);
    }
}
