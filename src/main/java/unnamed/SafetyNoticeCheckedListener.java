package unnamed;

import android.widget.CompoundButton;

/** Accepting the safety notice takes away the error that asked for it. */
public final class SafetyNoticeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SignInPasswordFragment fragment;

    public SafetyNoticeCheckedListener(SignInPasswordFragment signInPasswordFragment) {
        this.fragment = signInPasswordFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.hideSafetyNoticeError();
        }
    }
}
