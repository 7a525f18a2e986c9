/*
 * Binds the sign-in screen's layout. inflate builds the tree from R.layout.fragment_sign_in, and
 * bind checks for the credentials frame, the sign-in frame and the logo. It hands the two frames
 * to their own binding classes' bind methods, so each part of the screen gets its own holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.torrovo.circuit.R;

/** View binding of layout/fragment_sign_in.xml: the sign-in steps' screen. */
public final class FragmentSignInBinding {
    public final ScrollView root;

    public final SignInCredentialsBinding credentialsFrame;

    public final SignInBinding signInFrame;

    public final ImageView imgSignInLogo;

    /**
     * Private, so a holder can only come from inflate or bind, which both ensure all three parts
     * were found.
     */
    private FragmentSignInBinding(ScrollView root, SignInCredentialsBinding credentialsFrame,
                                  SignInBinding signInFrame, ImageView imgSignInLogo) {
        this.root = root;
        this.credentialsFrame = credentialsFrame;
        this.signInFrame = signInFrame;
        this.imgSignInLogo = imgSignInLogo;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes get no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSignInBinding bind(View rootView) {
        // id always holds the ID being looked up, so after a failed check it names the missing
        // view for the message below.
        int id = R.id.credentialsFrame;
        View credentialsFrame = rootView.findViewById(id);
        if (credentialsFrame != null) {
            id = R.id.signInFrame;
            View signInFrame = rootView.findViewById(id);
            if (signInFrame != null) {
                id = R.id.imgSignInLogo;
                ImageView imgSignInLogo = rootView.findViewById(id);
                if (imgSignInLogo != null) {
                    return new FragmentSignInBinding((ScrollView) rootView, SignInCredentialsBinding.bind(credentialsFrame),
                            SignInBinding.bind(signInFrame), imgSignInLogo);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
