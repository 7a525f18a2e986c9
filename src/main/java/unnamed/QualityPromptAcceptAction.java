package unnamed;

/** The user agreed to leave video to keep the call going: camera and incoming video go off. */
public final class QualityPromptAcceptAction implements SslProceedAction {
    public final ConversationCallFragment fragment;

    public QualityPromptAcceptAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        AppLogger.action("ConversationCallFragment", "Quality prompt: turn video off");
        if (fragment.mediaState.isCameraEnabled()) {
            fragment.toggleCamera();
        }
        if (fragment.mediaState.isRemoteVideoAllowed()) {
            fragment.toggleRemoteVideo();
        }
    }
}
