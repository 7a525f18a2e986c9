/*
 * Looks up the sign-in button and the loading spinner in an inflated layout and keeps them as
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrovo.circuit.R;

public final class SignInBinding {
    public final TextView btnSignIn;

    public final ProgressBar prbarSignInLoading;

    /**
     * Only the two child views are stored; the root arguments are not kept.
     */
    public SignInBinding(FrameLayout rootView, TextView btnSignIn,
                         ProgressBar prbarSignInLoading, FrameLayout root1) {
        this.btnSignIn = btnSignIn;
        this.prbarSignInLoading = prbarSignInLoading;
    }

    public static SignInBinding bind(View rootView) {
        // id holds the last ID looked up, so if a view is missing the exception names the first
        // one not found, with the button checked before the spinner.
        int id;
        FrameLayout root;
        id = R.id.btnSignIn;
        TextView btnSignIn = rootView.findViewById(id);
        if (btnSignIn != null) {
            id = R.id.prbarSignInLoading;
            ProgressBar prbarSignInLoading = rootView.findViewById(id);
            if (prbarSignInLoading != null) {
                // The root view must itself be a FrameLayout, or this cast throws
                // ClassCastException.
                root = (FrameLayout) rootView;
                return new SignInBinding((FrameLayout) rootView, btnSignIn, prbarSignInLoading, root);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
