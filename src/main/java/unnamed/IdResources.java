package unnamed;

/**
 * View ids of a poll.
 * The numbers are those of the first commit.
 */
public final class IdResources {
    public static final int radio_group = 2131297531;
    public static final int remaining_time = 2131297554;
    public static final int results_background = 2131297590;
    public static final int vote_button = 2131298110;
    public static final int votes_count = 2131298111;
    public static final int votes_list = 2131298112;
}
