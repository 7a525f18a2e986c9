/*
 * Holds the reset password screen's views in final fields that the constructor sets once. getRoot
 * hands back the top ScrollView to whoever attaches the screen.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of layout fragment_reset_password: the reset password screen's views, which
 * ResetPasswordFragment looks up itself when it inflates the layout.
 */
public final class ResetPasswordBinding {
    public final ScrollView rootView;
    public final Button resetPasswordBackBtn;
    public final TextView resetPasswordBackTv;
    /**
     * ResetPasswordEventObserver empties this field's text when no server took the request, so the
     * user can type the address again.
     */
    public final EditText resetPasswordEmail;
    public final TextInputLayout resetPasswordEmailError;
    public final LinearLayout resetPasswordLayout;
    public final LinearLayout resetPasswordLayoutDone;
    public final ImageView resetPasswordLogo;
    public final ProgressBar resetPasswordProgress;
    public final ScrollView scrollView;
    public final FrameLayout resetPasswordSendEmail;
    public final Button resetPasswordSendEmailBtn;
    public final TextView resetPasswordStatusText;
    public final TextView resetPasswordText;

    /**
     * The arguments must come in field order. Several pairs share a type (two ScrollViews, two
     * Buttons, two LinearLayouts, the status and body TextViews), so a swapped pair still compiles
     * but wires the wrong view into each field.
     */
    public ResetPasswordBinding(ScrollView rootView, Button resetPasswordBackBtn, TextView resetPasswordBackTv, EditText resetPasswordEmail, TextInputLayout resetPasswordEmailError, LinearLayout resetPasswordLayout, LinearLayout resetPasswordLayoutDone, ImageView resetPasswordLogo, ProgressBar resetPasswordProgress, ScrollView scrollView, FrameLayout resetPasswordSendEmail, Button resetPasswordSendEmailBtn, TextView resetPasswordStatusText, TextView resetPasswordText) {
        this.rootView = rootView;
        this.resetPasswordBackBtn = resetPasswordBackBtn;
        this.resetPasswordBackTv = resetPasswordBackTv;
        this.resetPasswordEmail = resetPasswordEmail;
        this.resetPasswordEmailError = resetPasswordEmailError;
        this.resetPasswordLayout = resetPasswordLayout;
        this.resetPasswordLayoutDone = resetPasswordLayoutDone;
        this.resetPasswordLogo = resetPasswordLogo;
        this.resetPasswordProgress = resetPasswordProgress;
        // This is held apart from rootView, and the constructor checks nothing between them.
        this.scrollView = scrollView;
        this.resetPasswordSendEmail = resetPasswordSendEmail;
        this.resetPasswordSendEmailBtn = resetPasswordSendEmailBtn;
        this.resetPasswordStatusText = resetPasswordStatusText;
        this.resetPasswordText = resetPasswordText;
    }

    /**
     * This returns rootView, never the scrollView field.
     */
    public ScrollView getRoot() {
        return rootView;
    }
}
