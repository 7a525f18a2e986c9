/*
 * Declares how a job is scheduled by id for a component, and how its success or failure is
 * reported.
 */
package unnamed

import android.content.ComponentName

public interface FcmJobScheduler {
    fun scheduleJob(jobId: Int, scheduledTime: Long, componentName: ComponentName)

    fun onJobSuccessful(jobId: Int)

    fun onJobFailed()
}
