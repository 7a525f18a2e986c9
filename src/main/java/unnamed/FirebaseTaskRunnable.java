/*
 * Runnable that pairs a messaging instance with a TaskCompletion. When run, it performs a token
 * deletion and settles the task that the completion holds.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

// Deletes the FCM token and completes the task with the outcome.
public final class FirebaseTaskRunnable implements Runnable {

    public final FirebaseMessaging messaging;

    public final TaskCompletion completion;

    public FirebaseTaskRunnable(FirebaseMessaging firebaseMessaging, TaskCompletion taskCompletion) {
        this.messaging = firebaseMessaging;
        this.completion = taskCompletion;
    }

    @Override
    public void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        TaskCompletion taskCompletion = this.completion;
        // getClass throws a NullPointerException when the messaging instance is null, before the
        // try is entered.
        firebaseMessaging.getClass();
        try {
            firebaseMessaging.d.deleteToken(FirebaseMetadata.getDefaultSenderId(firebaseMessaging.c), "FCM");
            taskCompletion.task.setResult(null);
        } catch (Exception e) {
            // Any Exception thrown by the deletion becomes the task's failure instead of escaping
            // run.
            taskCompletion.task.setException(e);
        }
    }
}
