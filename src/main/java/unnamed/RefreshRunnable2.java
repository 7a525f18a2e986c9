/*
 * Posted task that refreshes a call fragment's camera controls. It reads canUseCameraControls and
 * the controls' visibility when it runs, not when it is created, and passes along the stored
 * animated flag.
 */
package unnamed;

public final class RefreshRunnable2 implements Runnable {
    public final ConversationCallFragment owner;
    public final boolean animated;

    public RefreshRunnable2(ConversationCallFragment conversationCallFragment, boolean z) {
        this.owner = conversationCallFragment;
        this.animated = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConversationCallFragment conversationCallFragment = this.owner;
        boolean z = this.animated;
        conversationCallFragment.updateCameraControls(conversationCallFragment.canUseCameraControls(), z, conversationCallFragment.controlsVisibility.isVisible());
    }
}
