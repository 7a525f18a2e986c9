package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Reports whether the downloadable emoji font that EmojiFontInitTask requests could be loaded.
 */
public final class EmojiInitCallback extends EmojiCompat.InitCallback {

    @Override
    public void onInitialized() {
        AppLogger.info("EmojiFontInitTask", "emoji font loaded");
    }

    @Override
    public void onFailed(Throwable throwable) {
        AppLogger.errorWithMessage("EmojiFontInitTask", throwable, "emoji font not loaded");
    }
}
