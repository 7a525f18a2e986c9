package unnamed;

/**
 * The intent actions that the app's activities send to each other. {@link #NONE} stands for "no
 * action".
 */
public final class ActionNames {
    private static final String PREFIX = "com.torrovo.circuit.action.";

    public static final ActionNames NONE = new ActionNames();

    public static final String AUTO_LOGIN_ACTION = PREFIX + "AUTO_LOGIN";
    public static final String SSO_LOGIN_ACTION = PREFIX + "SSO_LOGIN";
    public static final String SHOW_CONVERSATION_ACTION = PREFIX + "SHOW_CONVERSATION";
    public static final String SHOW_CONVERSATION_GUEST_ACTION = PREFIX + "SHOW_CONVERSATION_GUEST";
    public static final String SHOW_CONVERSATION_AND_SHARE_DATA_ACTION = PREFIX + "SHOW_CONVERSATION_AND_SHARE_DATA";
    public static final String SEARCH_ACTION = PREFIX + "SEARCH";
    public static final String CALL_ACTION = PREFIX + "CALL";
    public static final String ANSWER_CALL_ACTION = PREFIX + "ANSWER_CALL";
    public static final String CALL_ON_LOCKED_SCREEN_ACTION = PREFIX + "CALL_ON_LOCKED_SCREEN";
    public static final String GUEST_CALL_ACTION = PREFIX + "GUEST_CALL";
    public static final String CURTAIN_CALL_ACTION = PREFIX + "CURTAIN_CALL";
    public static final String CALL_JOINING_AS_GUEST_ACTION = PREFIX + "CALL_JOINING_AS_GUEST";
    public static final String CALL_JOINING_AS_GUEST_TO_LARGE_EVENTS_ACTION = PREFIX + "CALL_JOINING_AS_GUEST_TO_LARGE_EVENTS";
    public static final String DIAGNOSTIC_REQUEST_ACTION = PREFIX + "DIAGNOSTIC_REQUEST";
    /** The main screen's phone calls (call log): the call screen's menu opens it with {@link #CALL_ACTION}. */
    public static final String PHONE_CALLS_ACTION = CALL_ACTION;
    public static final String CALL_ONGOING_ACTION = PREFIX + "CALL_ONGOING";

    private ActionNames() {
    }
}
