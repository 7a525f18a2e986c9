/*
 * Schedules a suspended continuation to resume with UnitValue after delayMillis.
 */
package unnamed

interface ResumeScheduler {
    fun scheduleResume(delayMillis: Long, continuation: ContinuationSupport<in UnitValue>)
}
