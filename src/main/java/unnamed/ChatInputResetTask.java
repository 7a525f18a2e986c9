/*
 * Clears the owning fragment's chat input: it drops the emoticon match flag, empties pending
 * uploads, blanks body and subject text, and dismisses any link preview.
 */
package unnamed;

public final class ChatInputResetTask implements Runnable {
    public final InputFragment owner;

    @Override
    public final void run() {
        InputFragment owner = this.owner;
        owner.inputView.getEmoticonInputHandler().hasMatch = false;
        owner.uploadFilesAdapter.clear();
        owner.inputView.setText("");
        owner.inputView.setSubjectEditText("");
        LinkPreviewPresenter linkPreviewManager = owner.linkPreviewManager;
        // The link preview presenter can be null, so dismissal is skipped then.
        if (linkPreviewManager != null) {
            linkPreviewManager.dismiss();
        }
    }

    public ChatInputResetTask(InputFragment message) {
        this.owner = message;
    }
}
