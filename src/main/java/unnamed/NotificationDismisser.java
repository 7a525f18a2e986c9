package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * Cancels the scheduled jobs that would take a system broadcast or maintenance notification down,
 * once the notification is gone already.
 */
public class NotificationDismisser {
    public final Context context;

    public NotificationDismisser(Context context) {
        this.context = context;
    }

    public void cancelJob(int jobId) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(jobId);
        }
    }
}
