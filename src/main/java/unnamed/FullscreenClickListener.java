/*
 * One click listener class serves three buttons of a fullscreen input screen, and kind selects
 * which presenter action it calls.
 */
package unnamed;

import android.view.View;

import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity;

/**
 * Listener which listens on button clicks in fullscreen mode and notifies the presenter about these.
 */
public final class FullscreenClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public FullscreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // 0 is back, 1 is forward, 2 is finish. target must be a FullscreenInputActivity, or the
        // cast throws.
        switch(kind) {
            case 0:
	            ((FullscreenInputActivity)target).getPresenter().actions.onBackButtonClick();
                break;
            case 1:
	            ((FullscreenInputActivity)target).getPresenter().actions.onForwardButtonClick();
                break;
            case 2:
	            ((FullscreenInputActivity)target).getPresenter().actions.onFinishButtonClick();
                break;
            default:
                throw null;
        }
    }
}
