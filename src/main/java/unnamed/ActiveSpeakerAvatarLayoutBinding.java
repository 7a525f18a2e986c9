/*
 * Holds the views of one participant tile as public final fields, each set once by the constructor
 * and never changed. No view is looked up or checked here: each field carries exactly what the
 * caller passed, so a tile built with a null argument exposes that null to every reader.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.torrovo.circuit.ui.GuestIndicatorView;
import com.torrovo.circuit.widgets.AnimatedVectorView;
import com.torrovo.circuit.widgets.RoundImageView;

/**
 * A participant tile of the call screen (active_speaker_avatar_layout). Built by the view, which looks up each view itself.
 */
public final class ActiveSpeakerAvatarLayoutBinding {

    public final ConstraintLayout root;
    public final RoundImageView avatar;
    public final RelativeLayout avatarLayout;
    public final TextView connectingString;
    public final AnimatedVectorView groupLoader;
    public final GuestIndicatorView guestIndicator;
    public final AnimatedVectorView imageRinging;
    public final LinearLayout initialsOverlay;
    public final ImageView muteIndicator;
    public final View overlay;
    public final ProgressBar progressWheel;
    public final TextView textInitials;
    public final TextView textName;
    public final TextView textStatus;
    public final LinearLayout threeDotAnimationLayout;
    public final TextView threeDotAnimationText;

    /**
     * Arguments follow the field order. Several share a type (five TextViews, two
     * AnimatedVectorViews, two LinearLayouts), so swapping two of the same type still compiles but
     * wires, for example, textName to the status text. A caller must keep connectingString,
     * textInitials, textName, textStatus and threeDotAnimationText in exactly this order.
     */
    public ActiveSpeakerAvatarLayoutBinding(ConstraintLayout root, RoundImageView avatar, RelativeLayout avatarLayout, TextView connectingString, AnimatedVectorView groupLoader, GuestIndicatorView guestIndicator, AnimatedVectorView imageRinging, LinearLayout initialsOverlay, ImageView muteIndicator, View overlay, ProgressBar progressWheel, TextView textInitials, TextView textName, TextView textStatus, LinearLayout threeDotAnimationLayout, TextView threeDotAnimationText) {
        this.root = root;
        this.avatar = avatar;
        this.avatarLayout = avatarLayout;
        this.connectingString = connectingString;
        this.groupLoader = groupLoader;
        this.guestIndicator = guestIndicator;
        this.imageRinging = imageRinging;
        this.initialsOverlay = initialsOverlay;
        this.muteIndicator = muteIndicator;
        this.overlay = overlay;
        this.progressWheel = progressWheel;
        this.textInitials = textInitials;
        this.textName = textName;
        this.textStatus = textStatus;
        this.threeDotAnimationLayout = threeDotAnimationLayout;
        this.threeDotAnimationText = threeDotAnimationText;
    }
}
