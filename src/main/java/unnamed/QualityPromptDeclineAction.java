package unnamed;

/** The user kept video despite the poor connection: the second notice follows. */
public final class QualityPromptDeclineAction implements SslProceedAction {
    public final ConversationCallFragment fragment;

    public QualityPromptDeclineAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        AppLogger.action("ConversationCallFragment", "Quality prompt: keep video");
        fragment.showQualitySecondPrompt();
    }
}
