package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The guest's name fields and the region chooser of the guest sign-in. Built by the screen, which looks up each view itself.
 */
public final class CredentialsFrameBinding {

    public final LinearLayout root;
    public final EditText firstNameEditText;
    public final EditText lastNameEditText;
    public final TextView regionListSpinnerText;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilLastName;

    public CredentialsFrameBinding(LinearLayout root, EditText firstNameEditText, EditText lastNameEditText, TextView regionListSpinnerText, TextInputLayout tilFirstName, TextInputLayout tilLastName) {
        this.root = root;
        this.firstNameEditText = firstNameEditText;
        this.lastNameEditText = lastNameEditText;
        this.regionListSpinnerText = regionListSpinnerText;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
    }
}
