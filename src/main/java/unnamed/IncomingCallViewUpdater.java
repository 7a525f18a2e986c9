package unnamed;

import android.view.View;
import com.torrovo.circuit.ncm.call.IncomingCallActionView;

public final class IncomingCallViewUpdater implements Runnable {
    public final Object view;
    public final int action;

    public IncomingCallViewUpdater(int action, Object view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        // view must be an IncomingCallActionView. 0 hides the arrows with View.INVISIBLE,
        // which keeps their layout space. 1 disables the icons. Other values throw
        // NullPointerException.
        switch (this.action) {
            case 0:
                ((IncomingCallActionView) view).arrows.setVisibility(View.INVISIBLE);
                return;
            case 1:
                ((IncomingCallActionView) view).actionIconsContainer.setEnabled(false);
                return;
            default:
                throw null;
        }
    }
}
