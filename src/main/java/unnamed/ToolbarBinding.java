/*
 * Holds a call toolbar's root layout and its five buttons, all handed in by the caller and kept as
 * final fields; nothing is looked up or checked here, and getRoot returns the root passed in.
 */
package unnamed;

import android.widget.LinearLayout;

import com.torrovo.circuit.ui.CircleCheckableButton;

/**
 * Holds the buttons of a phone call's toolbar (layout telephony_toolbar_call): dial pad, hold,
 * menu, mute and speaker.
 */
public final class ToolbarBinding {
    public final LinearLayout rootView;
    public final CircleCheckableButton dialpadButton;
    public final CircleCheckableButton holdButton;
    public final CircleCheckableButton menuButton;
    public final CircleCheckableButton muteButton;
    public final CircleCheckableButton speakerButton;
    /**
     * Taken separately from rootView; the constructor does not check whether the two are the same
     * layout.
     */
    public final LinearLayout telephonyToolbarCall;

    /**
     * Any argument may be null; the fields keep exactly what is passed, in the order of the
     * parameters.
     */
    public ToolbarBinding(LinearLayout rootView, CircleCheckableButton dialpadButton, CircleCheckableButton holdButton,
                          CircleCheckableButton menuButton, CircleCheckableButton muteButton,
                          CircleCheckableButton speakerButton, LinearLayout telephonyToolbarCall) {
        this.rootView = rootView;
        this.dialpadButton = dialpadButton;
        this.holdButton = holdButton;
        this.menuButton = menuButton;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.telephonyToolbarCall = telephonyToolbarCall;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
