/*
 * On click, opens the stored url with an ACTION_VIEW intent started from the sign-in password
 * fragment, so the system picks the app that handles it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class UrlClickListener implements View.OnClickListener {
    public final SignInPasswordFragment fragment;
    public final String url;

    public UrlClickListener(SignInPasswordFragment signInPasswordFragment, String url) {
        this.fragment = signInPasswordFragment;
        this.url = url;
    }

    public final void onClick(View view) {
        Fragment hostFragment = this.fragment;
        String link = this.url;
        Objects.requireNonNull(hostFragment);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(link));
        // startActivity throws ActivityNotFoundException if no installed app can handle the
        // intent.
        hostFragment.startActivity(intent);
    }
}
