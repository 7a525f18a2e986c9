/*
 * Handles clicks on a show-more-messages row by posting a ShowMoreMessagesEvent to the callbacks'
 * event bus. The event carries the holder's conversation id, item id and count.
 */
package unnamed;

import android.view.View;

public final class ClickListener2 implements View.OnClickListener {
    public final ShowMoreMessagesViewHolder holder;

    public ClickListener2(ShowMoreMessagesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ShowMoreMessagesViewHolder holder = this.holder;
        holder.callbacks.getEventBus().post(new ShowMoreMessagesEvent(holder.conversationId, holder.itemId, holder.count));
    }
}
