/*
 * Holds the guest sign-in screen's views exactly as passed to the constructor; no lookup happens
 * here, so each field is the given object, null included, and stays fixed once built.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The guest sign-in screen (fragment_guest_login); the root is the screen's ScrollView, held twice. Built by the screen, which looks up each view itself.
 */
public final class GuestLoginBinding {

    public final ScrollView root;
    public final TextView alreadyParticipantBtn;
    /**
     * The three frames are child bindings, so their views are reached through those objects, not
     * through fields of this class.
     */
    public final ConfigurableTextFrameBinding configurableTextFrame;
    public final CredentialsFrameBinding credentialsFrame;
    public final SignInBinding guestSignInFrame;
    public final ImageView imgSignInLogo;
    public final ScrollView scrollView;
    public final TextView toCircuitLogin;

    public GuestLoginBinding(ScrollView root, TextView alreadyParticipantBtn, ConfigurableTextFrameBinding configurableTextFrame, CredentialsFrameBinding credentialsFrame, SignInBinding guestSignInFrame, ImageView imgSignInLogo, ScrollView scrollView, TextView toCircuitLogin) {
        this.root = root;
        this.alreadyParticipantBtn = alreadyParticipantBtn;
        this.configurableTextFrame = configurableTextFrame;
        this.credentialsFrame = credentialsFrame;
        this.guestSignInFrame = guestSignInFrame;
        this.imgSignInLogo = imgSignInLogo;
        this.scrollView = scrollView;
        this.toCircuitLogin = toCircuitLogin;
    }
}
