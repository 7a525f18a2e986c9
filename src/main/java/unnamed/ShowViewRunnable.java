/*
 * Runnable that makes the fragment's hiddenView visible. Because it changes a View, it must run on
 * the UI thread.
 */
package unnamed;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final ConversationFragment fragment;

    @Override
    public final void run() {
        fragment.hiddenView.setVisibility(View.VISIBLE);
    }

    public ShowViewRunnable(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }
}
