/*
 * Wraps the fragment_drawer_menu layout in one object that holds each of its views. The inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent by hand, and
 * hand the root to bind. bind looks up every view by id under that root in a fixed order and stops
 * with a NullPointerException naming the first id it cannot find. It calls the constructor only
 * after all lookups succeed, so a built binding has no null view. The root itself must be a
 * ScrollView.
 */
package unnamed;

import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.torrovo.circuit.R;

/**
 * View binding of layout fragment_drawer_menu: its views, each looked up once when the layout is inflated.
 */
public final class DrawerMenuBinding {
    /**
     * The inflated layout's root; bind casts the view it is given to ScrollView, so binding a view
     * of any other type throws ClassCastException.
     */
    public final ScrollView rootView;
    /**
     * Each field below is found by an id under the root. The names mostly follow the ids, but
     * several ids are written in snake case, such as agent_status_button for agentStatusButton.
     */
    public final TextView agentAvailability;
    public final ConstraintLayout agentGroup;
    public final ImageView agentGroupArrow;
    public final Button agentStatusButton;
    public final ImageView agentStatusIcon;
    public final RecyclerView agentStatusRecyclerView;
    public final TextView agentStatusTitle;
    public final ImageView avatar;
    public final FrameLayout drawerHeader;
    public final Button legalInfoButton;
    public final TextView myProfileNameText;
    public final ImageView myProfilePresenceImg;
    public final Button openHelpPageButton;
    public final Button openSettingsButton;
    public final TextView presenceStatus;
    public final Button sendDiagnosticsButton;
    public final Button signOutButton;
    public final LinearLayout snoozeNotificationButton;
    public final SnoozeNotificationsView snoozeNotificationsView;
    public final EditText statusField;
    public final TextView statusFieldLabel;
    public final TextView title;

    /**
     * The arguments are positional, and many share a type: six TextViews, six Buttons and four
     * ImageViews. Swapping two of the same type in bind's call still compiles, so this order must
     * match both the fields and that call.
     */
    public DrawerMenuBinding(ScrollView rootView, TextView agentAvailability, ConstraintLayout agentGroup, ImageView agentGroupArrow, Button agentStatusButton, ImageView agentStatusIcon, RecyclerView agentStatusRecyclerView, TextView agentStatusTitle, ImageView avatar, FrameLayout drawerHeader, Button legalInfoButton, TextView myProfileNameText, ImageView myProfilePresenceImg, Button openHelpPageButton, Button openSettingsButton, TextView presenceStatus, Button sendDiagnosticsButton, Button signOutButton, LinearLayout snoozeNotificationButton, SnoozeNotificationsView snoozeNotificationsView, EditText statusField, TextView statusFieldLabel, TextView title) {
        this.rootView = rootView;
        this.agentAvailability = agentAvailability;
        this.agentGroup = agentGroup;
        this.agentGroupArrow = agentGroupArrow;
        this.agentStatusButton = agentStatusButton;
        this.agentStatusIcon = agentStatusIcon;
        this.agentStatusRecyclerView = agentStatusRecyclerView;
        this.agentStatusTitle = agentStatusTitle;
        this.avatar = avatar;
        this.drawerHeader = drawerHeader;
        this.legalInfoButton = legalInfoButton;
        this.myProfileNameText = myProfileNameText;
        this.myProfilePresenceImg = myProfilePresenceImg;
        this.openHelpPageButton = openHelpPageButton;
        this.openSettingsButton = openSettingsButton;
        this.presenceStatus = presenceStatus;
        this.sendDiagnosticsButton = sendDiagnosticsButton;
        this.signOutButton = signOutButton;
        this.snoozeNotificationButton = snoozeNotificationButton;
        this.snoozeNotificationsView = snoozeNotificationsView;
        this.statusField = statusField;
        this.statusFieldLabel = statusFieldLabel;
        this.title = title;
    }

    /**
     * Returns the root that bind received, which is the view that inflate produced.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and is not attached; the caller
     * adds it wherever it is needed.
     */
    public static DrawerMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on null
     * and throws NullPointerException.
     */
    public static DrawerMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
        // params, and it returns the layout root rather than the parent, which bind needs.
        View view = inflater.inflate(R.layout.fragment_drawer_menu, parent, false);
        if (attachToParent) {
            // Added at the end of the parent's children, with the layout params set during
            // inflation.
            parent.addView(view);
        }
        // bind runs after any attach, so a missing view throws while the root is already inside
        // the parent.
        return bind(view);
    }

    /**
     * The first missing view ends the lookup with its resource name.
     */
    public static DrawerMenuBinding bind(View view) {
        // findViewById searches the root and its descendants; null here means no view under the
        // root carries this id.
        TextView agentAvailability = view.findViewById(R.id.agentAvailability);
        if (agentAvailability == null) {
            throw missing(view, R.id.agentAvailability);
        }
        ConstraintLayout agentGroup = view.findViewById(R.id.agentGroup);
        if (agentGroup == null) {
            throw missing(view, R.id.agentGroup);
        }
        ImageView agentGroupArrow = view.findViewById(R.id.agentGroupArrow);
        if (agentGroupArrow == null) {
            throw missing(view, R.id.agentGroupArrow);
        }
        Button agentStatusButton = view.findViewById(R.id.agent_status_button);
        if (agentStatusButton == null) {
            throw missing(view, R.id.agent_status_button);
        }
        ImageView agentStatusIcon = view.findViewById(R.id.agentStatusIcon);
        if (agentStatusIcon == null) {
            throw missing(view, R.id.agentStatusIcon);
        }
        RecyclerView agentStatusRecyclerView = view.findViewById(R.id.agentStatusRecyclerView);
        if (agentStatusRecyclerView == null) {
            throw missing(view, R.id.agentStatusRecyclerView);
        }
        TextView agentStatusTitle = view.findViewById(R.id.agentStatusTitle);
        if (agentStatusTitle == null) {
            throw missing(view, R.id.agentStatusTitle);
        }
        ImageView avatar = view.findViewById(R.id.avatar);
        if (avatar == null) {
            throw missing(view, R.id.avatar);
        }
        FrameLayout drawerHeader = view.findViewById(R.id.drawer_header);
        if (drawerHeader == null) {
            throw missing(view, R.id.drawer_header);
        }
        Button legalInfoButton = view.findViewById(R.id.legal_info_button);
        if (legalInfoButton == null) {
            throw missing(view, R.id.legal_info_button);
        }
        TextView myProfileNameText = view.findViewById(R.id.my_profile_name_text);
        if (myProfileNameText == null) {
            throw missing(view, R.id.my_profile_name_text);
        }
        ImageView myProfilePresenceImg = view.findViewById(R.id.my_profile_presence_img);
        if (myProfilePresenceImg == null) {
            throw missing(view, R.id.my_profile_presence_img);
        }
        Button openHelpPageButton = view.findViewById(R.id.open_help_page_button);
        if (openHelpPageButton == null) {
            throw missing(view, R.id.open_help_page_button);
        }
        Button openSettingsButton = view.findViewById(R.id.open_settings_button);
        if (openSettingsButton == null) {
            throw missing(view, R.id.open_settings_button);
        }
        TextView presenceStatus = view.findViewById(R.id.presence_status);
        if (presenceStatus == null) {
            throw missing(view, R.id.presence_status);
        }
        Button sendDiagnosticsButton = view.findViewById(R.id.send_diagnostics_button);
        if (sendDiagnosticsButton == null) {
            throw missing(view, R.id.send_diagnostics_button);
        }
        Button signOutButton = view.findViewById(R.id.sign_out_button);
        if (signOutButton == null) {
            throw missing(view, R.id.sign_out_button);
        }
        LinearLayout snoozeNotificationButton = view.findViewById(R.id.snooze_notification_button);
        if (snoozeNotificationButton == null) {
            throw missing(view, R.id.snooze_notification_button);
        }
        // findViewById's result is cast to the declared type on assignment, so a view of another
        // class under this id throws ClassCastException rather than reaching the null check.
        SnoozeNotificationsView snoozeNotificationsView = view.findViewById(R.id.snooze_notifications_view);
        if (snoozeNotificationsView == null) {
            throw missing(view, R.id.snooze_notifications_view);
        }
        EditText statusField = view.findViewById(R.id.status_field);
        if (statusField == null) {
            throw missing(view, R.id.status_field);
        }
        TextView statusFieldLabel = view.findViewById(R.id.status_field_label);
        if (statusFieldLabel == null) {
            throw missing(view, R.id.status_field_label);
        }
        // This is the last lookup; only when it succeeds is every view known to be present.
        TextView title = view.findViewById(R.id.title);
        if (title == null) {
            throw missing(view, R.id.title);
        }
        // The root is the view bind was given, not a found child. Its cast to ScrollView comes
        // after all lookups, so a missing view is reported before a wrong root type.
        return new DrawerMenuBinding((ScrollView) view, agentAvailability, agentGroup, agentGroupArrow, agentStatusButton, agentStatusIcon, agentStatusRecyclerView, agentStatusTitle, avatar, drawerHeader, legalInfoButton, myProfileNameText, myProfilePresenceImg, openHelpPageButton, openSettingsButton, presenceStatus, sendDiagnosticsButton, signOutButton, snoozeNotificationButton, snoozeNotificationsView, statusField, statusFieldLabel, title);
    }

    private static NullPointerException missing(View view, int id) {
        // getResourceName gives the full name in the form package:type/entry, so for R.id.title
        // the message ends with ":id/title".
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
