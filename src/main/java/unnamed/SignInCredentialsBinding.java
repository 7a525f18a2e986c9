/*
 * Wraps a root LinearLayout and three child views found by id. bind looks each one up in turn and,
 * if any lookup returns null, throws with that view's resource name, so a caller gets either a
 * binding with every field set or an exception.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovo.circuit.R;
import com.torrovo.circuit.ui.widgets.MaterialEditText;
import com.torrovo.circuit.ui.widgets.PasswordEditText;

/** View binding of layout/sign_in_credentials.xml: the sign-in screen's email and password fields. */
public final class SignInCredentialsBinding {
    public final LinearLayout root;

    public final MaterialEditText edtSignInEmail;

    public final PasswordEditText edtSignInPassword;

    public final TextView txtSignInError;

    /**
     * Private, so bind is the only way to build one, and each field it passes has already been
     * checked as non-null.
     */
    private SignInCredentialsBinding(LinearLayout root, MaterialEditText edtSignInEmail,
                                     PasswordEditText edtSignInPassword, TextView txtSignInError) {
        this.root = root;
        this.edtSignInEmail = edtSignInEmail;
        this.edtSignInPassword = edtSignInPassword;
        this.txtSignInError = txtSignInError;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SignInCredentialsBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so the message after the nested checks
        // names the view that was missing. For example, if both fields are found but the error
        // text is not, it names txtSignInError.
        int id = R.id.edtSignInEmail;
        MaterialEditText edtSignInEmail = rootView.findViewById(id);
        if (edtSignInEmail != null) {
            id = R.id.edtSignInPassword;
            PasswordEditText edtSignInPassword = rootView.findViewById(id);
            if (edtSignInPassword != null) {
                id = R.id.txtSignInError;
                TextView txtSignInError = rootView.findViewById(id);
                if (txtSignInError != null) {
                    // The cast expects the root to be the layout's LinearLayout; any other view
                    // type throws a ClassCastException here.
                    return new SignInCredentialsBinding((LinearLayout) rootView, edtSignInEmail, edtSignInPassword, txtSignInError);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
