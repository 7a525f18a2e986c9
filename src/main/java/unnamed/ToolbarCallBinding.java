package unnamed;

import com.torrovo.circuit.ncm.call.ui.mediabar.CallMediaToolbar;
import com.torrovo.circuit.ui.CircleCheckableButton;

/**
 * The call screen's media bar (toolbar_call); the toolbar is the root and is held twice. Built by the toolbar, which looks up each view itself.
 */
public final class ToolbarCallBinding {

    public final CallMediaToolbar root;
    public final CircleCheckableButton btnAddUser;
    public final CircleCheckableButton btnAsk;
    public final CircleCheckableButton btnCamera;
    public final CircleCheckableButton btnMenu;
    public final CircleCheckableButton btnMute;
    public final CircleCheckableButton btnSpeaker;
    public final CallMediaToolbar toolbarCall;

    public ToolbarCallBinding(CallMediaToolbar root, CircleCheckableButton btnAddUser, CircleCheckableButton btnAsk, CircleCheckableButton btnCamera, CircleCheckableButton btnMenu, CircleCheckableButton btnMute, CircleCheckableButton btnSpeaker, CallMediaToolbar toolbarCall) {
        this.root = root;
        this.btnAddUser = btnAddUser;
        this.btnAsk = btnAsk;
        this.btnCamera = btnCamera;
        this.btnMenu = btnMenu;
        this.btnMute = btnMute;
        this.btnSpeaker = btnSpeaker;
        this.toolbarCall = toolbarCall;
    }
}
