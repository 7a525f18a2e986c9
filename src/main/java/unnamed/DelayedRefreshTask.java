/*
 * Carries a position and a count so that the owner's adapter can be refreshed later, when the task
 * runs.
 */
package unnamed;

public final class DelayedRefreshTask implements Runnable {
    public final ReplyOnMessageFragment owner;
    public final int position;
    public final int count;

    public DelayedRefreshTask(ReplyOnMessageFragment owner, int position, int count) {
        this.owner = owner;
        this.position = position;
        this.count = count;
    }

    @Override
    public final void run() {
        ReplyOnMessageFragment owner = this.owner;
        int position = this.position;
        int count = this.count;
        owner.adapter.notifyItemRangeChanged(position, 1, null);
        // With position 4 and count 3, item 4 is notified on its own, and then refreshRange gets 5
        // and 7.
        owner.adapter.refreshRange(position + 1, count + position);
    }
}
