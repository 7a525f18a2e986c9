package unnamed;

/**
 * Strings of space lists and the audio player.
 * The numbers are those of the first commit.
 */
public final class StringIds {
    public static final int res_LastUpdateByUser = 2131887179;
    public static final int res_LastUpdateByYou = 2131887180;
    public static final int res_UnexpectedError = 2131888042;
}
