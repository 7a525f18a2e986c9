package unnamed;

/** The user chose to dial in by phone: after the connection dropped, or past the dial-in warning (the numbers list opens). */
public final class DialInPromptAcceptAction implements SslProceedAction {
    public final ConversationCallFragment fragment;

    public DialInPromptAcceptAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        AppLogger.action("ConversationCallFragment", "Dial-in: dial in");
        fragment.startDialIn();
    }
}
