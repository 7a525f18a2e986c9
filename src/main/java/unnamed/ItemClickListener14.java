/*
 * On each click, posts an event on the holder's bus built from the holder's state at that moment.
 * When useFlag is set it posts a ThreadTagKey carrying the flag; otherwise it posts a
 * ThreadDataEvent with the thread id and getCount().
 */
package unnamed;

import android.view.View;

public final class ItemClickListener14 implements View.OnClickListener {
    public final VoicemailViewHolder holder;
    public ItemClickListener14(VoicemailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VoicemailViewHolder holder = this.holder;

        if (holder.state.useFlag) {
            holder.eventBus.getBus().post(new ThreadTagKey(holder.state.threadId, holder.getCount(), holder.state.flag));
        } else {
            holder.eventBus.getBus().post(new ThreadDataEvent(holder.state.threadId, holder.getCount()));
        }
    }
}
