/*
 * Observer of the whiteboard's call; each non-null value may make the fragment redraw the board.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;
import net.mirivio.protobuf.call.Call;

/** The whiteboard's call changed: the board is drawn anew. */
public final class WhiteboardContentObserver implements Observer<Call> {
    public final ConversationCallFragment fragment;

    public WhiteboardContentObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Call value) {
        // Skipped for null and while the whiteboard view is not VISIBLE, so no redraw happens off
        // screen.
        if (value != null && fragment.whiteboardView.getVisibility() == View.VISIBLE) {
            fragment.refreshWhiteboard();
        }
    }
}
