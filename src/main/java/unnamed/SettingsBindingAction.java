/*
 * Applies a value from a settings stream to a SettingsFragment, choosing the reaction by caseId.
 * Most cases take a Boolean and enable, show or hide a view of the fragment's binding. Case 2
 * handles a calendar permission result, and case 8 opens a confirmation dialog. Null values are
 * ignored in every case, and an unknown caseId throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.torrovo.circuit.R;
import com.torrovo.circuit.settings.SettingsFragment;

import kotlin.Pair;

public final class SettingsBindingAction<T> implements Consumer {
    public final int caseId;
    public final Object target;

    public SettingsBindingAction(int tt, Object target) {
        this.caseId = tt;
        this.target = target;
    }

    @Override
    public final void accept(Object it) {
        int tt = this.caseId;
        switch (tt) {
            case 0:
                if (it != null) {
                    // Unboxing assumes the stream delivers Booleans; a value of any other type
                    // fails with ClassCastException.
                    boolean enabled = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    // Cases 0 and 1 only enable or disable their switch; its checked state is left
                    // untouched.
                    CompoundButton exchangeOnlineSwitcher = st.getBinding().exchangeOnlineSwitcher;
                    exchangeOnlineSwitcher.setEnabled(enabled);
                }
                return;
            case 1:
                if (it != null) {
                    boolean enabled = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    CompoundButton localCalendarSwitcher = st.getBinding().localCalendarSwitcher;
                    localCalendarSwitcher.setEnabled(enabled);
                }
                return;
            case 2:
                if (it != null) {
                    boolean granted = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    // On grant, checkPermissions is asked for READ_CALENDAR and the calendar
                    // toggle is restored with the negated result, so a false return restores the
                    // toggle with true.
                    if (granted) {
                        SettingsViewModel viewModel = st.getSettingsViewModel();
                        viewModel.restoreCalendarToggle(!PermissionHelper.checkPermissions(st, new String[]{"android.permission.READ_CALENDAR"}, 99,
                                CommonStrings.res_ResourceUsageDescriptionCalendar, null, null, 48));
                    } else {
                        // On denial, a ConfirmationDialog is built whose arguments carry the
                        // message, yes and no string resource ids under fixed keys, and it is
                        // shown under CALENDAR_DIALOG_TAG.
                        ConfirmationDialog dialog = new ConfirmationDialog();
                        Pair[] pairs = new Pair[3];
                        pairs[0] = new Pair<>("STRING_MESSAGE", R.string.res_LocalCalendarAccess_SystemSettingsAlert);
                        pairs[1] = new Pair<>("ID_STRING_YES", R.string.res_LocalCalendarAccess_GoToSettings);
                        pairs[2] = new Pair<>("ID_STRING_NO", R.string.res_Cancel);
                        dialog.setArguments(BundleUtils.bundleOf(pairs));
                        st.showDialog(dialog, "CALENDAR_DIALOG_TAG");
                    }
                }
                return;
            case 3:
                if (it != null) {
                    boolean visible = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    Button scanMyDeviceButton = st.getBinding().scanMyDeviceButton;
                    // GONE removes the button from layout rather than leaving blank space.
                    scanMyDeviceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // The listener is recreated on every emission with the current visibility, so
                    // the click handler holds the latest value.
                    scanMyDeviceButton.setOnClickListener(new ScanMyDeviceClickListener(st, visible));
                }
                return;
            case 4:
                if (it != null) {
                    boolean visible = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    View callBubbleLabel = st.getBinding().callBubbleLabel;
                    callBubbleLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
                    View callBubbleSwitcher = st.getBinding().callBubbleSwitcher;
                    callBubbleSwitcher.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // Text and check listener are set only while the switch is shown; the text is
                    // a formatted resource string with the app name filled in.
                    if (visible) {
                        CompoundButton switchButton = st.getBinding().callBubbleSwitcher;
                        AppResources appResources = st.appResources;
                        switchButton.setText(appResources.getFormattedString(R.string.res_ActiveCallWidgetInfo, appResources.getString(R.string.app_name)));
                        switchButton.setOnCheckedChangeListener(new CallBubbleCheckedListener(st));
                    }
                }
                return;
            case 5:
                if (it != null) {
                    boolean visible = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    Button voicemailButton = st.getBinding().voicemailButton;
                    voicemailButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                    // As with the scan button, the listener captures the visibility value of this
                    // emission.
                    voicemailButton.setOnClickListener(new VoicemailClickListener(st, visible));
                }
                return;
            case 6:
                if (it != null) {
                    boolean visible = (Boolean) it;
                    SettingsFragment st = (SettingsFragment) this.target;
                    View telephonySettingsButton = st.getBinding().telephonySettingsButton;
                    telephonySettingsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                return;
            case 7:
                if (it != null) {
                    boolean visible = (Boolean) it;
                    View locationPermissionMessage = ((SettingsFragment) this.target).getBinding().locationPermissionMessage;
                    locationPermissionMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
                return;
            case 8:
                if (it != null) {
                    // The value's contents are not read here; any non-null emission opens the
                    // dialog, tagged JABRA_DIALOG_TAG.
                    SettingsFragment st = (SettingsFragment) this.target;
                    ConfirmationDialog dialog = new ConfirmationDialog();
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair<>("STRING_MESSAGE", R.string.res_Jabra_Service_Alert_Message);
                    pairs[1] = new Pair<>("ID_STRING_YES", R.string.res_Yes);
                    pairs[2] = new Pair<>("ID_STRING_NO", R.string.res_No);
                    dialog.setArguments(BundleUtils.bundleOf(pairs));
                    st.showDialog(dialog, "JABRA_DIALOG_TAG");
                }
                return;
            default:
                throw null;
        }
    }
}
