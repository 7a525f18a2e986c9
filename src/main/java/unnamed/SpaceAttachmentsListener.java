/*
 * Consumer of checkbox states that writes each value into one filter flag of the fragment's shared
 * spaces view model, picked by the kind fixed at construction.
 */
package unnamed;

import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment;

public final class SpaceAttachmentsListener<T> implements Consumer {

    public final Object fragment;
    public final int kind;

    public SpaceAttachmentsListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object isChecked) {
        boolean checked;
        // kind 0 sets showFiles, 1 showLinks, 2 showImages and 3 showVideos; any other kind throws
        // NullPointerException. Example: kind 2 with true sets showImages to true. A null value
        // changes nothing, and a non-Boolean value or a fragment that isn't a
        // SpaceAttachmentsFragment throws ClassCastException.
        switch (this.kind) {
            case 0:
                if (isChecked != null) {
                    checked = ((Boolean) isChecked).booleanValue();
                    ((SpaceAttachmentsFragment) this.fragment).getSpacesSharedVM().showFiles.set(checked);
                    return;
                }
                return;
            case 1:
                if (isChecked != null) {
                    checked = ((Boolean) isChecked).booleanValue();
                    ((SpaceAttachmentsFragment) this.fragment).getSpacesSharedVM().showLinks.set(checked);
                    return;
                }
                return;
            case 2:
                if (isChecked != null) {
                    checked = ((Boolean) isChecked).booleanValue();
                    ((SpaceAttachmentsFragment) this.fragment).getSpacesSharedVM().showImages.set(checked);
                    return;
                }
                return;
            case 3:
                if (isChecked != null) {
                    checked = ((Boolean) isChecked).booleanValue();
                    ((SpaceAttachmentsFragment) this.fragment).getSpacesSharedVM().showVideos.set(checked);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
