/*
 * Runnable that defers a call to the target's process method, passing the time captured at
 * construction.
 */
package unnamed;

public final class ScheduledCallRunnable implements Runnable {
    public final ScheduleTarget target;
    public final long time;

    public ScheduledCallRunnable(ScheduleTarget target, long time) {
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        target.process(time);
    }
}
