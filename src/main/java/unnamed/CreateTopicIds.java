package unnamed;

/**
 * Menu item id of the create-topic screen.
 * The numbers are those of the first commit.
 */
public final class CreateTopicIds {
    public static final int action_clear_input = 2131296352;
}
