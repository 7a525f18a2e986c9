package unnamed;

/**
 * Shows the new state of one attached file (its upload progressed or ended) in the message
 * input's files panel, adding the file when it is not shown yet.
 */
public final class ShowAttachmentTask implements Runnable {
    public final InputFragment fragment;
    public final UploadItem item;

    public ShowAttachmentTask(InputFragment fragment, UploadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        UploadFilesAdapter adapter = fragment.uploadFilesAdapter;
        if (adapter == null || item == null) {
            return;
        }
        adapter.updateFile(item);
        if (fragment.linkPreviewManager != null) {
            fragment.linkPreviewManager.setHasAttachments(adapter.getItemCount() > 0);
        }
    }
}
