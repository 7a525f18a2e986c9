package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;

/**
 * View binding of layout fragment_take_picture: the captured picture, its toolbar, the delete,
 * edit and send buttons and the upload progress. Built by the screen, which looks up each view itself.
 */
public final class TakePictureBinding {
    public final FrameLayout root;
    public final ImageView capturedImageHolder;
    public final Toolbar capturedPictureToolbar;
    public final ImageView deletePictureButton;
    public final ImageView editPictureButton;
    public final ImageView sendPictureButton;
    public final ProgressBar uploadProgressbar;

    public TakePictureBinding(FrameLayout root, ImageView capturedImageHolder, Toolbar capturedPictureToolbar,
            ImageView deletePictureButton, ImageView editPictureButton, ImageView sendPictureButton,
            ProgressBar uploadProgressbar) {
        this.root = root;
        this.capturedImageHolder = capturedImageHolder;
        this.capturedPictureToolbar = capturedPictureToolbar;
        this.deletePictureButton = deletePictureButton;
        this.editPictureButton = editPictureButton;
        this.sendPictureButton = sendPictureButton;
        this.uploadProgressbar = uploadProgressbar;
    }
}
