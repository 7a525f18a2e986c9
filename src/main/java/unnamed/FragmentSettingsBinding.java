/*
 * Binds the settings screen's layout. inflate creates the view tree from
 * R.layout.fragment_settings and hands it to bind, which finds each required toolbar, text view,
 * switch and button by ID and packs them into one immutable holder. A screen keeps the holder,
 * reaches its views through the public final fields, and shows the top CoordinatorLayout from
 * getRoot. If a required view is absent from the layout, bind throws a NullPointerException naming
 * that view's ID, so a layout change that drops or renames one of these IDs fails at bind time
 * rather than at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torrovo.circuit.R;

/**
 * The views of the settings screen (fragment_settings), looked up once when it is inflated.
 */
public final class FragmentSettingsBinding {

    /**
     * The inflated tree's own top view; bind casts the view it is given to CoordinatorLayout, so
     * the layout's root element must be one.
     */
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    /**
     * The fields from here on follow the same order as the constructor parameters and the lookups
     * in bind.
     */
    public final TextView cnsDetails;
    public final TextView fcmServiceTitle;
    public final SwitchCompat fcmServiceToggle;
    public final SwitchCompat toggleVideoWifiOnly;
    public final SwitchCompat callBubbleSwitcher;
    public final SwitchCompat locationOptOutSwitcher;
    public final SwitchCompat presenceOptOutSwitcher;
    public final SwitchCompat presenceSettingSwitcher;
    public final SwitchCompat toggleJabraIntegration;
    public final SwitchCompat exchangeOnlineSwitcher;
    public final SwitchCompat localCalendarSwitcher;
    public final Button notificationSettingsButton;
    public final Button ringtoneSettingsButton;
    public final Button telephonySettingsButton;
    public final Button voicemailSettingsButton;
    public final Button changePasswordButton;
    public final Button clearCacheButton;
    public final Button circuitLabButton;
    public final TextView versionName;
    public final TextView copyright;
    public final TextView circuitCopyright;

    /**
     * Stores each view as given, without null checks. Many parameters share a type (nine
     * SwitchCompat and seven Button), so swapping two arguments still compiles and silently binds
     * the wrong view to a field.
     */
    public FragmentSettingsBinding(CoordinatorLayout rootView, Toolbar toolbar, TextView cnsDetails, TextView fcmServiceTitle, SwitchCompat fcmServiceToggle, SwitchCompat toggleVideoWifiOnly, SwitchCompat callBubbleSwitcher, SwitchCompat locationOptOutSwitcher, SwitchCompat presenceOptOutSwitcher, SwitchCompat presenceSettingSwitcher, SwitchCompat toggleJabraIntegration, SwitchCompat exchangeOnlineSwitcher, SwitchCompat localCalendarSwitcher, Button notificationSettingsButton, Button ringtoneSettingsButton, Button telephonySettingsButton, Button voicemailSettingsButton, Button changePasswordButton, Button clearCacheButton, Button circuitLabButton, TextView versionName, TextView copyright, TextView circuitCopyright) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cnsDetails = cnsDetails;
        this.fcmServiceTitle = fcmServiceTitle;
        this.fcmServiceToggle = fcmServiceToggle;
        this.toggleVideoWifiOnly = toggleVideoWifiOnly;
        this.callBubbleSwitcher = callBubbleSwitcher;
        this.locationOptOutSwitcher = locationOptOutSwitcher;
        this.presenceOptOutSwitcher = presenceOptOutSwitcher;
        this.presenceSettingSwitcher = presenceSettingSwitcher;
        this.toggleJabraIntegration = toggleJabraIntegration;
        this.exchangeOnlineSwitcher = exchangeOnlineSwitcher;
        this.localCalendarSwitcher = localCalendarSwitcher;
        this.notificationSettingsButton = notificationSettingsButton;
        this.ringtoneSettingsButton = ringtoneSettingsButton;
        this.telephonySettingsButton = telephonySettingsButton;
        this.voicemailSettingsButton = voicemailSettingsButton;
        this.changePasswordButton = changePasswordButton;
        this.clearCacheButton = clearCacheButton;
        this.circuitLabButton = circuitLabButton;
        this.versionName = versionName;
        this.copyright = copyright;
        this.circuitCopyright = circuitCopyright;
    }

    /**
     * Returns the top of the bound tree, which is or contains every other field's view, since each
     * was found by searching it.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must not
     * be null, because addView is called on it.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, even when asked to. Passing parent still lets the
        // inflater build the root's LayoutParams from it, and the attach is done separately below.
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach, so a missing view throws while the new tree is already
        // inside the parent.
        return bind(view);
    }

    /**
     * Views are looked up in a fixed order, and the first missing one ends the lookup.
     */
    public static FragmentSettingsBinding bind(View view) {
        // findViewById searches the given view and its descendants and returns the first match, so
        // a duplicated ID in the layout binds whichever copy comes first in the traversal.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw missing(view, R.id.toolbar);
        }
        TextView cnsDetails = view.findViewById(R.id.cns_details);
        if (cnsDetails == null) {
            // For example, with the toolbar present but no view with ID cns_details, this throws
            // with a message ending in id/cns_details, and none of the later views are looked up.
            throw missing(view, R.id.cns_details);
        }
        TextView fcmServiceTitle = view.findViewById(R.id.fcm_service_title);
        if (fcmServiceTitle == null) {
            throw missing(view, R.id.fcm_service_title);
        }
        SwitchCompat fcmServiceToggle = view.findViewById(R.id.fcm_service_toggle);
        if (fcmServiceToggle == null) {
            throw missing(view, R.id.fcm_service_toggle);
        }
        SwitchCompat toggleVideoWifiOnly = view.findViewById(R.id.toggle_video_wifi_only);
        if (toggleVideoWifiOnly == null) {
            throw missing(view, R.id.toggle_video_wifi_only);
        }
        SwitchCompat callBubbleSwitcher = view.findViewById(R.id.call_bubble_switcher);
        if (callBubbleSwitcher == null) {
            throw missing(view, R.id.call_bubble_switcher);
        }
        SwitchCompat locationOptOutSwitcher = view.findViewById(R.id.location_opt_out_switcher);
        if (locationOptOutSwitcher == null) {
            throw missing(view, R.id.location_opt_out_switcher);
        }
        SwitchCompat presenceOptOutSwitcher = view.findViewById(R.id.presence_opt_out_switcher);
        if (presenceOptOutSwitcher == null) {
            throw missing(view, R.id.presence_opt_out_switcher);
        }
        SwitchCompat presenceSettingSwitcher = view.findViewById(R.id.presence_setting_switcher);
        if (presenceSettingSwitcher == null) {
            throw missing(view, R.id.presence_setting_switcher);
        }
        SwitchCompat toggleJabraIntegration = view.findViewById(R.id.toggle_jabra_integration);
        if (toggleJabraIntegration == null) {
            throw missing(view, R.id.toggle_jabra_integration);
        }
        SwitchCompat exchangeOnlineSwitcher = view.findViewById(R.id.exchange_online_switcher);
        if (exchangeOnlineSwitcher == null) {
            throw missing(view, R.id.exchange_online_switcher);
        }
        SwitchCompat localCalendarSwitcher = view.findViewById(R.id.local_calendar_switcher);
        if (localCalendarSwitcher == null) {
            throw missing(view, R.id.local_calendar_switcher);
        }
        Button notificationSettingsButton = view.findViewById(R.id.notification_settings_button);
        if (notificationSettingsButton == null) {
            throw missing(view, R.id.notification_settings_button);
        }
        Button ringtoneSettingsButton = view.findViewById(R.id.ringtone_settings_button);
        if (ringtoneSettingsButton == null) {
            throw missing(view, R.id.ringtone_settings_button);
        }
        Button telephonySettingsButton = view.findViewById(R.id.telephony_settings_button);
        if (telephonySettingsButton == null) {
            throw missing(view, R.id.telephony_settings_button);
        }
        Button voicemailSettingsButton = view.findViewById(R.id.voicemail_settings_button);
        if (voicemailSettingsButton == null) {
            throw missing(view, R.id.voicemail_settings_button);
        }
        Button changePasswordButton = view.findViewById(R.id.change_password_button);
        if (changePasswordButton == null) {
            throw missing(view, R.id.change_password_button);
        }
        Button clearCacheButton = view.findViewById(R.id.clear_cache_button);
        if (clearCacheButton == null) {
            throw missing(view, R.id.clear_cache_button);
        }
        Button circuitLabButton = view.findViewById(R.id.circuit_lab_button);
        if (circuitLabButton == null) {
            throw missing(view, R.id.circuit_lab_button);
        }
        TextView versionName = view.findViewById(R.id.version_name);
        if (versionName == null) {
            throw missing(view, R.id.version_name);
        }
        TextView copyright = view.findViewById(R.id.copyright);
        if (copyright == null) {
            throw missing(view, R.id.copyright);
        }
        TextView circuitCopyright = view.findViewById(R.id.circuit_copyright);
        if (circuitCopyright == null) {
            throw missing(view, R.id.circuit_copyright);
        }
        // Every lookup passed, so all twenty-two views are non-null; the cast throws
        // ClassCastException if the layout's root is not a CoordinatorLayout.
        return new FragmentSettingsBinding((CoordinatorLayout) view, toolbar, cnsDetails, fcmServiceTitle, fcmServiceToggle, toggleVideoWifiOnly, callBubbleSwitcher, locationOptOutSwitcher, presenceOptOutSwitcher, presenceSettingSwitcher, toggleJabraIntegration, exchangeOnlineSwitcher, localCalendarSwitcher, notificationSettingsButton, ringtoneSettingsButton, telephonySettingsButton, voicemailSettingsButton, changePasswordButton, clearCacheButton, circuitLabButton, versionName, copyright, circuitCopyright);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missing(...) and
     * the compiler knows that branch ends.
     */
    private static NullPointerException missing(View view, int id) {
        // getResourceName gives the ID's full resource name in package:type/entry form, so the
        // message names the view rather than a raw number.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
