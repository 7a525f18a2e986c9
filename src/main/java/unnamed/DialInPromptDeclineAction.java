package unnamed;

/** The user stayed on the data connection: the second dial-in notice follows. */
public final class DialInPromptDeclineAction implements SslProceedAction {
    public final ConversationCallFragment fragment;

    public DialInPromptDeclineAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        AppLogger.action("ConversationCallFragment", "Dial-in prompt: stay");
        fragment.showDialInSecondPrompt();
    }
}
