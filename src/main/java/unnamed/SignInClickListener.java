package unnamed;

import android.view.View;

/** The sign-in button: submits the typed password and whether the safety notice is accepted. */
public final class SignInClickListener implements View.OnClickListener {
    public final SignInPasswordFragment fragment;

    public SignInClickListener(SignInPasswordFragment signInPasswordFragment) {
        this.fragment = signInPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.signInPresenter.onPasswordSubmitted(fragment.passwordField.getString(),
                fragment.safetyNoticeCheckBox.isChecked());
    }
}
