package unnamed;

/**
 * View ids of the mention overlay.
 * The numbers are those of the first commit.
 */
public final class MentionViewIds {
    public static final int conversation_mention_participants_list = 2131296761;
    public static final int conversation_mention_participants_list_overlay = 2131296762;
    public static final int conversation_mention_progress_spinner = 2131296763;
}
