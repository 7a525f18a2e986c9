package unnamed;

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
        if (!y42.a.getAndSet(true)) {
            z42 zoneRulesInitializer = new z42(application, "org/threeten/bp/TZDB.dat");
            // Registering after tu5.a is set, or when another initializer is already present,
            // throws IllegalStateException out of run().
            if (tu5.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            if (!tu5.b.compareAndSet(null, zoneRulesInitializer)) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }
        md fontRequest = new md("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat",
                ArrayIds.com_google_android_gms_fonts_certs);
        mg.c config = new qg(application, fontRequest);
        config.b = false;
        EmojiInitCallback callback = new EmojiInitCallback();
        j3.j(callback, "initCallback cannot be null");
        if (config.c == null) {
            config.c = new r9<>(0);
        }
        config.c.add(callback);
        // Double-checked creation under mg.a. Only the first config reaches mg, so the callback
        // added above takes effect only when this call creates the instance.
        if (mg.b == null) {
            synchronized (mg.a) {
                if (mg.b == null) {
                    mg.b = new mg(config);
                }
            }
        }
        mg instance = mg.b;
    }
}
