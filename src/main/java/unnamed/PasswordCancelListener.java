package unnamed;

import android.content.DialogInterface;

import com.torrovo.circuit.sdk.core.http.HttpResponse;

/** The password dialog's Cancel: without the password the SSO sign-in ends with its error. */
public final class PasswordCancelListener implements DialogInterface.OnClickListener {
    public final SsoLoginFragment fragment;

    public PasswordCancelListener(SsoLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.notifyLoginError(HttpResponse.AuthCode.MISSING_CREDENTIALS.getResourceName());
    }
}
