package unnamed;

import androidx.lifecycle.Observer;

/** Shows the avatars while no remote video shows, and refreshes the video controls. */
public final class RemoteVideoStateObserver implements Observer<Object> {
    public final ConversationCallFragment fragment;

    public RemoteVideoStateObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.remoteVideoState.subscribed.set(fragment.mediaState.getHasRemoteVideo());
        fragment.updateVideoControls();
        fragment.setLocalAvatarVisible(fragment.shouldShowRemoteAvatar());
    }
}
