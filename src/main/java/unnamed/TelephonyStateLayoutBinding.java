/*
 * Holds the fifteen views of one party's area on the phone call screen in public final fields,
 * root included. The binding has no logic of its own. The constructor copies each argument into
 * the field of the same name, so the views stay fixed for the binding's lifetime. Callers read the
 * fields directly to show the party's name, status, avatar, ringing and connection state, hold and
 * mute indicators, and redirection info.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torrovo.circuit.widgets.AnimatedVectorView;
import com.torrovo.circuit.widgets.RoundImageView;

/**
 * A phone call party of the phone call screen (telephony_state_layout). Built by the view, which looks up each view itself.
 */
public final class TelephonyStateLayoutBinding {

    public final ConstraintLayout root;
    public final RoundImageView avatar;
    public final FrameLayout circleWrapper;
    public final TextView connectingString;
    public final TextView connectionState;
    public final AnimatedVectorView imageRinging;
    public final ImageView muteIndicator;
    public final TextView onHold;
    public final View overlay;
    public final ProgressBar progressWheel;
    public final TextView redirectionInfoText;
    /**
     * The down and up texts are separate fields, so which of them is visible is decided by the
     * code that uses the binding.
     */
    public final TextView telephonyLineDown;
    public final TextView telephonyLineUp;
    public final TextView textName;
    public final TextView textStatus;

    /**
     * Eight parameters are TextViews, so passing two of them in the wrong order still compiles but
     * binds the wrong views. The argument order must follow this parameter list exactly.
     */
    public TelephonyStateLayoutBinding(ConstraintLayout root, RoundImageView avatar, FrameLayout circleWrapper, TextView connectingString, TextView connectionState, AnimatedVectorView imageRinging, ImageView muteIndicator, TextView onHold, View overlay, ProgressBar progressWheel, TextView redirectionInfoText, TextView telephonyLineDown, TextView telephonyLineUp, TextView textName, TextView textStatus) {
        this.root = root;
        this.avatar = avatar;
        this.circleWrapper = circleWrapper;
        this.connectingString = connectingString;
        this.connectionState = connectionState;
        this.imageRinging = imageRinging;
        this.muteIndicator = muteIndicator;
        this.onHold = onHold;
        this.overlay = overlay;
        this.progressWheel = progressWheel;
        this.redirectionInfoText = redirectionInfoText;
        this.telephonyLineDown = telephonyLineDown;
        this.telephonyLineUp = telephonyLineUp;
        this.textName = textName;
        this.textStatus = textStatus;
    }
}
