/*
 * View binding for a message input layout: bind looks up the attachments fragment container, send
 * button, text field, upload button and link preview container under a root view. It returns a
 * binding only when all five are found and otherwise throws, naming the first missing id. The
 * fragment container must exist but is not kept in any field, and the getters at the end return
 * the same views as the public fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class InputLayoutBinding {

    public final ConstraintLayout rootView;

    public final ImageButton sendButton;

    public final EditText messageInput;

    public final ImageButton uploadButton;

    public final FrameLayout attachmentsContainer;

    /**
     * The fragment container argument is accepted but not stored.
     */
    public InputLayoutBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainerView, ImageButton sersdBtn, EditText inputText, ImageButton uploadFilesBtn, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.sendButton = sersdBtn;
        this.messageInput = inputText;
        this.uploadButton = uploadFilesBtn;
        this.attachmentsContainer = frameLayout;
    }

    public static InputLayoutBinding bind(View view) {
        // i always holds the id being looked up, so after a failed lookup it names the missing
        // view in the exception.
        int i = ViewIds.input_layout_fragment_attachments;

        FragmentContainerView fragmentContainerView = view.findViewById(i);
        if (fragmentContainerView != null) {
            i = ViewIds.input_layout_send_button;
            ImageButton sersdBtn = view.findViewById(i);
            if (sersdBtn != null) {
                i = ViewIds.input_layout_text;
                EditText inputText = view.findViewById(i);
                if (inputText != null) {
                    i = ViewIds.input_layout_upload_files_button;
                    ImageButton uploadFilesBtn = view.findViewById(i);
                    if (uploadFilesBtn != null) {
                        i = ViewIds.link_preview_container;
                        FrameLayout frameLayout = view.findViewById(i);
                        if (frameLayout != null) {
                            // The root view must be a ConstraintLayout, or this cast throws a
                            // ClassCastException.
                            return new InputLayoutBinding((ConstraintLayout) view, fragmentContainerView, sersdBtn, inputText, uploadFilesBtn, frameLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** The views under the names the focused mode screen uses for them. */
    public ConstraintLayout getRoot() { return rootView; }
    public EditText getInputLayoutText() { return messageInput; }
    public ImageButton getInputLayoutSendButton() { return sendButton; }
    public ImageButton getInputLayoutAttachButton() { return uploadButton; }
    public FrameLayout getLinkPreviewContainer() { return attachmentsContainer; }
}
