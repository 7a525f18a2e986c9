package unnamed;

import com.torrovo.circuit.ncm.call.ui.ScreenshareLayout;

/**
 * Hides the screenshare views and shows a freshly reset avatar, then re-lays out the call before
 * switching the call UI.
 */
public final class ScreenshareHideRunnable implements Runnable {
    public final ConversationCallFragment fragment;

    public ScreenshareHideRunnable(ConversationCallFragment conversationCallFragment) {
        this.fragment = conversationCallFragment;
    }

    public final void run() {
        ConversationCallFragment conversationCallFragment = this.fragment;
        ScreenshareLayout screenshareLayout = conversationCallFragment.screenshareLayout;
        // 8 is View.GONE and 0 is View.VISIBLE.
        screenshareLayout.remoteVideoView.setVisibility(8);
        screenshareLayout.sharePointerView.setVisibility(8);
        screenshareLayout.pauseVideo();
        conversationCallFragment.remoteCallAvatarLayout.reset();
        conversationCallFragment.remoteCallAvatarLayout.setVisibility(0);
        conversationCallFragment.refreshCallLayout();
        // Guests go to the wait-conference UI; everyone else goes to the ring-conference UI.
        if (conversationCallFragment.isCallGuest()) {
            conversationCallFragment.switchUiToWaitConference();
        } else {
            conversationCallFragment.switchUiToRingConference();
        }
    }
}
