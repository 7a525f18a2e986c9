/*
 * Click listener that passes every click to the host fragment's sign-in presenter as a
 * forgot-password request; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final SignInPasswordFragment host;

    @Override
    public final void onClick(View it) {
        this.host.signInPresenter.onForgotPasswordClicked();
    }

    public ClickDelegate(SignInPasswordFragment signInPasswordFragment) {
        super();
        this.host = signInPasswordFragment;
    }
}
