package unnamed;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.torrovo.circuit.activities.CircuitApplication;

/**
 * Initializes the time zone rules and the downloadable emoji font.
 */
public final class EmojiFontInitTask implements Runnable {

    public final CircuitApplication application;

    public EmojiFontInitTask(CircuitApplication app) {
        application = app;
    }

    @Override
    public final void run() {
        CircuitApplication application = this.application;
        // getAndSet lets only the first run register the time zone rules, even if this task runs
        // again.
        // Registering after the zone rules were initialized, or when another initializer is
        // already present, throws IllegalStateException out of run().
        AndroidThreeTen.init(application);
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat",
                ArrayIds.com_google_android_gms_fonts_certs);
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(application, fontRequest);
        config.setReplaceAll(false);
        EmojiInitCallback callback = new EmojiInitCallback();
        config.registerInitCallback(callback);
        // Only the first config reaches EmojiCompat, so the callback registered above takes effect
        // only when this call creates the instance.
        EmojiCompat instance = EmojiCompat.init(config);
    }
}
