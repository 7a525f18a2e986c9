package unnamed;

import android.text.SpannableStringBuilder;

import com.torrovo.circuit.linkpreview.CircuitSharedPreview;

/**
 * Restores a shared (circuit) link preview with the composer text saved beside it; the circuit
 * counterpart of SpannedTextRunnable.
 */
public final class CircuitSpannedTextRunnable implements Runnable {
    public final InputFragment owner;
    public final CircuitSharedPreview preview;
    public final CharSequence text;

    public CircuitSpannedTextRunnable(InputFragment owner, CircuitSharedPreview preview, CharSequence text) {
        this.owner = owner;
        this.preview = preview;
        this.text = text;
    }

    @Override
    public void run() {
        owner.linkPreviewManager.bindSharedPreview(preview, new SpannableStringBuilder(text));
    }
}
