package unnamed;

/**
 * View id of a label's text.
 * The numbers are those of the first commit.
 */
public final class Ids {
    public static final int label_text = 2131297212;
}
