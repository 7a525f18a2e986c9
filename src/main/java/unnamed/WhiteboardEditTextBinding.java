package unnamed;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * The whiteboard's text tool (fragment_whiteboard_edit_text). Built by the fragment, which looks up each view itself.
 */
public final class WhiteboardEditTextBinding {

    public final FrameLayout root;
    public final ImageButton backButton;
    public final ImageButton confirmButton;
    public final EditText whiteboardEditText;

    public WhiteboardEditTextBinding(FrameLayout root, ImageButton backButton, ImageButton confirmButton, EditText whiteboardEditText) {
        this.root = root;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.whiteboardEditText = whiteboardEditText;
    }
}
