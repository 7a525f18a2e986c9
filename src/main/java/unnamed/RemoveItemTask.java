/*
 * A Runnable that removes one upload item from the fragment's upload adapter and then reports the
 * change.
 */
package unnamed;

public final class RemoveItemTask implements Runnable {
    public final InputFragment presenter;
    public final UploadItem item;

    @Override
    public final void run() {
        InputFragment fragment = this.presenter;
        UploadItem uploadItem = this.item;
        UploadFilesAdapter adapter = fragment.uploadFilesAdapter;
        int indexOf;
        // If the item is already gone, indexOf returns -1 and nothing happens, so running the task
        // twice does no harm.
        if ((indexOf = adapter.getFiles().indexOf(uploadItem)) > -1) {
            adapter.removeFileAt(indexOf);
            adapter.notifyFilesChanged();
        }

    }

    public RemoveItemTask(InputFragment presenter, UploadItem item) {
        this.presenter = presenter;
        this.item = item;
    }
}
