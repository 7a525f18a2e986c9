/*
 * Handles two kinds of dial-pad click for the DialPadFragment held in target, chosen by type. Type
 * 0 asks the view model to remove the fragment for android.R.id.home. Type 1 collects three flags
 * and passes them to handleDialButtonPressed.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import com.torrovo.circuit.R;

import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment;
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadViewModel;

import java.util.Objects;

public final class DialPadClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final DialPadFragment fragment = (DialPadFragment) this.target;
                fragment.getViewModel().removeFragment(android.R.id.home);
                return;
            }
            case 1: {
                final DialPadFragment fragment = (DialPadFragment) this.target;
                final DialPadViewModel viewModel = fragment.getViewModel();
                final DialPadFragment placedCallFragment = (DialPadFragment) this.target;
                Objects.requireNonNull(placedCallFragment);
                // Holds the result of checking RECORD_AUDIO and READ_PHONE_STATE with request code
                // 0 and the record-audio rationale string.
                final boolean placedCall = PermissionResultsKt.checkPermissions(placedCallFragment,
                        new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}, 0, R.string.res_PermissionsRecordAudio);
                // True when the dial-pad digits field is empty.
                final boolean numberEmpty = ((DialPadFragment) this.target).getBinding().dialpadDigits.length() == 0;
                final DialPadFragment calleeFragment = (DialPadFragment) this.target;
                Objects.requireNonNull(calleeFragment);
                viewModel.handleDialButtonPressed(placedCall, numberEmpty,
                        ConversationUtils.getBooleanArgumentOrFalse(calleeFragment, IntentExtras.isAddingPhoneNumberToCall));
                return;
            }
            default: {
                // throw null raises a NullPointerException for any other type.
                throw null;
            }
        }
    }

    public DialPadClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
}
