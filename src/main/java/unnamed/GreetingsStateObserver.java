/*
 * Applies observed state changes to the greetings recorder fragment, with one behaviour per
 * caseIndex, so one class serves several observers. Cases 0, 2 and 6 enable the active switch or
 * show and hide views; 1 rebuilds the options menu; 3 handles aborting or leaving a recording; 4
 * and 5 set switch states. Every case ignores a null value. Every case except 1 unboxes the value
 * as Boolean, so a value of another type throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment;
import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentManager;

public final class GreetingsStateObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged; for any valid index, fragment must be a
     * GreetingsRecorderFragment.
     */
    public final int caseIndex;
    public final Object fragment;

    public GreetingsStateObserver(int caseIndex, Object fragment) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.caseIndex) {
            case 0:
                if (value != null) {
                    Object owner = this.fragment;
                    boolean enabled = ((Boolean) value).booleanValue();
                    GreetingsRecorderFragment.Companion companion = GreetingsRecorderFragment.Companion;
                    // Cases 0 and 4 both touch the voicemailGreetingIsActive switch: case 0 sets
                    // whether it is enabled, and case 4 sets whether it is checked.
                    CompoundButton isActiveGreetingSwitch = ((GreetingsRecorderFragment) owner).getBinding().voicemailGreetingIsActive;
                    // A false value disables the switch without changing its checked state.
                    isActiveGreetingSwitch.setEnabled(enabled);
                    return;
                }
                return;
            case 1:
                if (value != null) {
                    Activity activity = ((GreetingsRecorderFragment) this.fragment).getActivity();
                    // getActivity is null while the fragment is detached, so the menu refresh is
                    // skipped in that case.
                    if (activity == null) {
                        return;
                    }
                    activity.invalidateOptionsMenu();
                    return;
                }
                return;
            case 2:
                if (value != null) {
                    Object owner = this.fragment;
                    boolean visible = ((Boolean) value).booleanValue();
                    GreetingsRecorderFragment.Companion companion = GreetingsRecorderFragment.Companion;
                    View saveRecordingView = ((GreetingsRecorderFragment) owner).getBinding().voicemailSaveRecording;
                    // A hidden save view also gives up its layout space.
                    saveRecordingView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 3:
                if (value != null) {
                    // True shows the abort dialog; false leads either to the discard dialog or to
                    // finishing the activity.
                    if (((Boolean) value).booleanValue()) {
                        Object owner = this.fragment;
                        GreetingsRecorderFragment.Companion companion = GreetingsRecorderFragment.Companion;
                        FragmentManager parentFragmentManager = ((GreetingsRecorderFragment) owner).getParentFragmentManager();
                        // Showing a DialogFragment after the manager has saved its state throws
                        // IllegalStateException, so the dialog is skipped then.
                        if (parentFragmentManager != null && !parentFragmentManager.isStateSaved()) {
                            GreetingsRecorderFragment greetingsRecorderFragment = (GreetingsRecorderFragment) owner;
                            VoicemailGreetingDialog voicemailGreetingDialog = new VoicemailGreetingDialog();
                            voicemailGreetingDialog.listener = greetingsRecorderFragment.getViewModel();
                            voicemailGreetingDialog.show(parentFragmentManager, "ABORT_RECORDING_DIALOG");
                            return;
                        }
                        return;
                    }
                    Object owner = this.fragment;
                    GreetingsRecorderFragment.Companion companion = GreetingsRecorderFragment.Companion;
                    // With an unsaved recording, the discard dialog is shown on the child manager
                    // instead of the activity finishing; with none, the activity finishes at once.
                    if (((GreetingsRecorderFragment) owner).getViewModel().hasUnsavedRecording()) {
                        FragmentManager childFragmentManager = ((GreetingsRecorderFragment) this.fragment).getChildFragmentManager();
                        // This is the same saved-state guard as above: the discard dialog is not
                        // shown, and nothing else happens for this value.
                        if (childFragmentManager.isStateSaved()) {
                            return;
                        }
                        new DiscardGreetingDialogFragment().show(childFragmentManager, "GO_BACK_DIALOG");
                        return;
                    }
                    GreetingsRecorderFragment.Companion finishCompanion = GreetingsRecorderFragment.Companion;
                    // Logged under the fragment's tag before the host activity is finished.
                    AppLogger.debug("GreetingsRecorderFragment", "finishData: call finish activity");
                    ((GreetingsRecorderFragment) this.fragment).requireActivity().finish();
                    return;
                }
                return;
            case 4:
                if (value != null) {
                    boolean checked = ((Boolean) value).booleanValue();
                    ((GreetingsRecorderFragment) this.fragment).isActiveListenerSuppressed.set(true);
                    SwitchCompat isActiveGreetingSwitch = ((GreetingsRecorderFragment) this.fragment).getBinding().voicemailGreetingIsActive;
                    isActiveGreetingSwitch.setChecked(checked);
                    ((GreetingsRecorderFragment) this.fragment).isActiveListenerSuppressed.set(false);
                    return;
                }
                return;
            case 5:
                if (value != null) {
                    boolean checked = ((Boolean) value).booleanValue();
                    ((GreetingsRecorderFragment) this.fragment).isGreetingOnlyListenerSuppressed.set(true);
                    SwitchCompat isRecordingOnlySwitch = ((GreetingsRecorderFragment) this.fragment).getBinding().voicemailGreetingIsRecordingOnly;
                    isRecordingOnlySwitch.setChecked(checked);
                    ((GreetingsRecorderFragment) this.fragment).isGreetingOnlyListenerSuppressed.set(false);
                    return;
                }
                return;
            case 6:
                if (value != null) {
                    boolean visible = ((Boolean) value).booleanValue();
                    Object owner = this.fragment;
                    GreetingsRecorderFragment.Companion companion = GreetingsRecorderFragment.Companion;
                    View voicemailSettingsGreetingPlayerRecorderView = ((GreetingsRecorderFragment) owner).getBinding().voicemailSettingsGreetingPlayerRecorder;
                    // The player/recorder view is shown, or removed from layout.
                    voicemailSettingsGreetingPlayerRecorderView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
