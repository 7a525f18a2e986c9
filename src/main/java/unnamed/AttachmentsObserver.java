package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Shows the attachments of the message input's view model in its files panel; while files are
 * attached, no link preview is fetched. Null is ignored.
 */
public final class AttachmentsObserver implements Observer<List<UploadItem>> {
    public final InputFragment fragment;

    public AttachmentsObserver(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UploadItem> attachments) {
        if (attachments == null || fragment.uploadFilesAdapter == null) {
            return;
        }
        fragment.uploadFilesAdapter.addItems(attachments);
        if (fragment.linkPreviewManager != null) {
            fragment.linkPreviewManager.setHasAttachments(fragment.uploadFilesAdapter.getItemCount() > 0);
        }
    }
}
