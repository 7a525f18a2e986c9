/*
 * Defers binding a link preview: when run, it passes the preview and a SpannableStringBuilder made
 * from the stored text to the owner fragment's link preview manager.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.torrovo.circuit.linkpreview.InternetSharedPreview;

public final class SpannedTextRunnable implements Runnable {
    public final InputFragment owner;
    public final InternetSharedPreview preview;
    public final CharSequence text;

    public SpannedTextRunnable(InputFragment owner, InternetSharedPreview preview, CharSequence text) {
        this.owner = owner;
        this.preview = preview;
        this.text = text;
    }

    @Override
    public final void run() {
        InputFragment owner2 = this.owner;
        InternetSharedPreview preview2 = this.preview;
        CharSequence text2 = this.text;
        // The builder is a new mutable copy of the text and its spans, so the manager works on its
        // own instance rather than the caller's CharSequence.
        owner2.linkPreviewManager.bindInternetPreview(preview2, new SpannableStringBuilder(text2));
    }
}
