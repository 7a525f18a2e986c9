package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/** The password dialog's OK: the typed password answers the login page's authentication request. */
public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final AuthCredentialsHandler credentials;
    public final EditText passwordText;

    public PasswordConfirmListener(AuthCredentialsHandler credentials, EditText passwordText) {
        this.credentials = credentials;
        this.passwordText = passwordText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        credentials.proceed(passwordText.getText().toString());
    }
}
