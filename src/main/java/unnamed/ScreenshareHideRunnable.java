/*
 * Closes the screenshare view on the fragment. It hides the remote video and pointer views, pauses
 * the video, resets and shows the remote avatar layout, and refreshes the call layout. It then
 * switches to a conference UI.
 */
package unnamed;

import android.view.View;
import com.torrovo.circuit.ncm.call.ui.ScreenshareLayout;

public final class ScreenshareHideRunnable implements Runnable {
    public final ConversationCallFragment fragment;

    public ScreenshareHideRunnable(ConversationCallFragment conversationCallFragment) {
        this.fragment = conversationCallFragment;
    }

    public final void run() {
        ConversationCallFragment conversationCallFragment = this.fragment;
        ScreenshareLayout screenshareLayout = conversationCallFragment.screenshareLayout;
        screenshareLayout.remoteVideoView.setVisibility(View.GONE);
        screenshareLayout.sharePointerView.setVisibility(View.GONE);
        screenshareLayout.pauseVideo();
        conversationCallFragment.remoteCallAvatarLayout.reset();
        conversationCallFragment.remoteCallAvatarLayout.setVisibility(View.VISIBLE);
        conversationCallFragment.refreshCallLayout();
        // Guests go to the conference waiting UI, and everyone else goes to the conference ringing
        // UI.
        if (conversationCallFragment.isCallGuest()) {
            conversationCallFragment.switchUiToWaitConference();
        } else {
            conversationCallFragment.switchUiToRingConference();
        }
    }
}
