package unnamed;

import android.view.View;

/** Switches the local video to the device's next camera. */
public final class SwitchCameraClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public SwitchCameraClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppLogger.action("ConversationCallFragment", "Switch camera");
        CallVideoPresenter presenter = (CallVideoPresenter) fragment.videoPresenter;
        if (presenter != null) {
            // The capturer switches on the peer connection manager's thread; the listener then
            // records the new lens and shows its description.
            PeerConnectionManager manager = fragment.mediaState.peerConnectionManager;
            CameraSwitchListener listener = new CameraSwitchListener(presenter, fragment::updateLensDescription);
            manager.thread.execute(() -> manager.cameraCapturer.switchCamera(listener));
        }
    }
}
