package unnamed;

import androidx.lifecycle.Observer;

/**
 * The reply screen's pages of older comments (FeedEditThreadViewModel.commentEvents): a loaded
 * page (ItemChoiceList) goes in right after the row it was asked for, a collapse (LevelItem: how
 * many rows went, after which position) takes those rows out.
 */
public final class ScrollPositionObserver implements Observer<ViewSizeSpec> {
    public final ReplyOnMessageFragment fragment;

    public ScrollPositionObserver(ReplyOnMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ViewSizeSpec spec) {
        ConversationFeedAdapter adapter = fragment.adapter;
        if (spec instanceof ItemChoiceList) {
            ItemChoiceList page = (ItemChoiceList) spec;
            int position = adapter.firstIndexOfItem(page.getItemId());
            if (position > -1 && !page.getItems().isEmpty()) {
                adapter.insertItems(page.getItems(), position + 1);
                adapter.notifyItemChanged(position);
            }
        } else if (spec instanceof LevelItem) {
            int removed = ((LevelItem) spec).getLevel();
            int position = spec.getValue();
            if (removed > 0 && position + removed < adapter.items.size()) {
                adapter.removeItemRange(position + 1, position + removed);
            }
            if (position > -1 && position < adapter.items.size()) {
                adapter.notifyItemChanged(position);
            }
        }
    }
}
