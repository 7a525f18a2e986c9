package unnamed;

import com.torrovo.circuit.R;

/**
 * Attribute sets of the app's custom views, read with obtainStyledAttributes. The views read the
 * attributes by position, so each set keeps its attributes in the order of res/values/ui.xml.
 * The values are those of the generated resource table (R).
 */
public final class StyleableAttrs {
    public static final int[] CallMediaToolbar = R.styleable.CallMediaToolbar;
    public static final int[] CallStateAvatarLayout = R.styleable.CallStateAvatarLayout;
    public static final int[] CircleCheckableButton = R.styleable.CircleCheckableButton;
    public static final int[] DescriptionSwitchCompat = R.styleable.DescriptionSwitchCompat;
    public static final int[] DialInBridgeNumbersList = R.styleable.DialInBridgeNumbersList;
    public static final int[] DialInDetailsItem = R.styleable.DialInDetailsItem;
    public static final int[] DialPadKey = R.styleable.DialPadKey;
    public static final int[] FeedItemContainerLayout = R.styleable.FeedItemContainerLayout;
    public static final int[] IncomingCallActionView = R.styleable.IncomingCallActionView;
    public static final int[] MaterialEditText = R.styleable.MaterialEditText;
    public static final int[] PasswordEditText = R.styleable.PasswordEditText;
    public static final int[] RoundedMarkedLinearLayout = R.styleable.RoundedMarkedLinearLayout;
    public static final int[] SearchNavigation = R.styleable.SearchNavigation;
    public static final int[] ShowMorePolyline = R.styleable.ShowMorePolyline;
    public static final int[] SnoozeNotificationsView = R.styleable.SnoozeNotificationsView;
    public static final int[] UserContactsSearchView = R.styleable.UserContactsSearchView;
}
