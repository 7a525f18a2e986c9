package unnamed;

import android.app.Activity;

/**
 * A link clicked in a reply: it is reported as an event (for the screen that opens links) and the
 * reply screen closes.
 */
public final class ItemSelectionHandler implements LinkClickListener {
    public final ReplyOnMessageFragment fragment;

    public ItemSelectionHandler(ReplyOnMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLinkClick(String url) {
        fragment.eventBus.postSticky(new UrlEvent(url));
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return true;
    }
}
