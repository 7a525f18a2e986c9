package unnamed;

/**
 * View ids of a flagged space item.
 * The numbers are those of the first commit.
 */
public final class SpaceIds {
    public static final int avatar = 2131296508;
    public static final int flag_description = 2131297046;
    public static final int flag_icon = 2131297047;
    public static final int flag_title = 2131297049;
    public static final int reply_icon = 2131297570;
    public static final int subtype_icon = 2131297829;
    public static final int timestamp = 2131297924;
}
