/*
 * Holds the waiting room's views in final fields, each set once in the constructor. The screen
 * reads them directly to switch between the waiting text, the loading spinner and the error views.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * The guest waiting room (fragment_waiting_room). Built by the screen, which looks up each view itself.
 */
public final class WaitingRoomBinding {

    public final ConstraintLayout root;
    /**
     * The binding of the included sign-in layout, nested inside this one.
     */
    public final SignInBinding include;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    /**
     * A ConstraintLayout Group, so one visibility change on it shows or hides all the views it
     * references together.
     */
    public final Group waitingRoomErrorContainer;
    public final TextView waitingRoomErrorTxt;
    public final ProgressBar waitingRoomLoadingSpinner;
    public final TextView waitingRoomWaitingTxt;

    public WaitingRoomBinding(ConstraintLayout root, SignInBinding include, Toolbar toolbar, TextView toolbarTitle, Group waitingRoomErrorContainer, TextView waitingRoomErrorTxt, ProgressBar waitingRoomLoadingSpinner, TextView waitingRoomWaitingTxt) {
        this.root = root;
        this.include = include;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.waitingRoomErrorContainer = waitingRoomErrorContainer;
        this.waitingRoomErrorTxt = waitingRoomErrorTxt;
        this.waitingRoomLoadingSpinner = waitingRoomLoadingSpinner;
        this.waitingRoomWaitingTxt = waitingRoomWaitingTxt;
    }
}
