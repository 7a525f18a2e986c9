package unnamed;

import android.view.View;

import com.torrovo.circuit.activities.CircuitApplication;

/**
 * A tap on the avatar of a feed row: the feed hears (creator's user id, conversation id) and opens
 * that user's profile.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final FeedItemViewHolder<?> holder;
    public final TextFeedListItem item;

    public AvatarClickListener(FeedItemViewHolder<?> holder, TextFeedListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AppLogger.userAction("FeedItemViewHolder", "Avatar clicked");
        CircuitApplication application = (CircuitApplication) view.getContext().getApplicationContext();
        application.appComponent.eventBus().post(new StringPairEntry(item.creatorId, item.conversationId));
    }
}
