package unnamed;

import com.torrovo.circuit.linkpreview.CircuitSharedPreview;

/**
 * Shows a shared (circuit) link preview for the composer's current text; the circuit counterpart
 * of LinkPreviewUpdater.
 */
public final class CircuitLinkPreviewUpdater implements Runnable {
    public final InputFragment owner;
    public final CircuitSharedPreview preview;

    public CircuitLinkPreviewUpdater(InputFragment owner, CircuitSharedPreview preview) {
        this.owner = owner;
        this.preview = preview;
    }

    @Override
    public void run() {
        // Reads the editor text when this runs, not when the runnable was created.
        owner.linkPreviewManager.bindSharedPreview(preview, owner.editText.getText());
    }
}
