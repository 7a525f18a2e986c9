/*
 * Holds one loading flag, so the progress bar's visibility change can be posted and run later.
 */
package unnamed;

import android.view.View;

/** Shows or hides the whiteboard's image-loading progress bar. */
public final class WhiteboardLoadingUpdate implements Runnable {
    public final ConversationCallFragment fragment;
    public final boolean loading;

    public WhiteboardLoadingUpdate(ConversationCallFragment fragment, boolean loading) {
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        fragment.whiteboardLoadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
