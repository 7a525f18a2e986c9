/*
 * Runnable that binds an internet link preview through the owning InputFragment's
 * linkPreviewManager, reading the edit text's content when it runs, not when it is created.
 */
package unnamed;

import com.torrovo.circuit.linkpreview.InternetSharedPreview;

public final class LinkPreviewUpdater implements Runnable {
    public final InternetSharedPreview preview;
    public final InputFragment owner;

    public LinkPreviewUpdater(InputFragment owner, InternetSharedPreview preview) {
        this.owner = owner;
        this.preview = preview;
    }

    @Override
    public final void run() {
        owner.linkPreviewManager.bindInternetPreview(preview, owner.editText.getText());
    }
}
