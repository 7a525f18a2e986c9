package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a mail app on a new message to the support address that the sign-in screen shows. */
public final class SupportEmailClickListener implements View.OnClickListener {
    public final SignInPasswordFragment fragment;
    public final String emailAddress;

    public SupportEmailClickListener(SignInPasswordFragment signInPasswordFragment, String emailAddress) {
        this.fragment = signInPasswordFragment;
        this.emailAddress = emailAddress;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null)));
    }
}
