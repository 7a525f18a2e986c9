package unnamed;

import com.torrovo.circuit.ncm.call.IncomingCallActionView;

/**
 * Undoes IncomingCallViewUpdater once the incoming-call actions fade back in: 0 shows the arrows
 * again, 1 enables the icons again.
 */
public final class IncomingCallViewFader implements Runnable {
    public final Object view;
    public final int action;

    public IncomingCallViewFader(int action, Object view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((IncomingCallActionView) view).arrows.setVisibility(android.view.View.VISIBLE);
                return;
            case 1:
                ((IncomingCallActionView) view).actionIconsContainer.setEnabled(true);
                return;
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }
}
