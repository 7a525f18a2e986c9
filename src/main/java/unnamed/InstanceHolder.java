package unnamed;

/**
 * One object that a screen creates once and shares while it lives (the SSO sign-in screen's
 * presenter); InstanceHolders stores it.
 */
public final class InstanceHolder {
    public volatile Object instance;
}

/** Stores an object in its InstanceHolder. */
final class InstanceHolders {
    private InstanceHolders() {
    }

    static void store(InstanceHolder holder, Object instance) {
        holder.instance = instance;
    }
}
