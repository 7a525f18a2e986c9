package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer on the support phone number that the sign-in screen shows. */
public final class SupportPhoneClickListener implements View.OnClickListener {
    public final SignInPasswordFragment fragment;
    public final String phoneNumber;

    public SupportPhoneClickListener(SignInPasswordFragment signInPasswordFragment, String phoneNumber) {
        this.fragment = signInPasswordFragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }
}
