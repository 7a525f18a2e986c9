package unnamed;

/** The user confirmed switching to dial-in: the numbers list opens. */
public final class DialInWarningAcceptAction implements SslProceedAction {
    public final ConversationCallFragment fragment;

    public DialInWarningAcceptAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        AppLogger.action("ConversationCallFragment", "Dial-in warning: continue");
        fragment.startDialIn();
    }
}
