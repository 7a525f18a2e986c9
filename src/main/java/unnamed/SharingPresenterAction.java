/*
 * Action0 whose kind picks the effect on a presenter's view: 0 shows the sharing controls and 1
 * hides them. presenter is stored as Object and cast on each call, so it must be a
 * SharingPresenter.
 */
package unnamed;

import com.torrovo.circuit.sharingdata.presentations.SharingPresenter;
import rx.functions.Action0;

public final class SharingPresenterAction implements Action0 {
	public final int kind;
	public final Object presenter;

	@Override
	public final void call() {
		switch(this.kind) {
			case 0: {
				((SharingPresenter)this.presenter).view.showSharingControls();
				return;
			}
			case 1: {
				((SharingPresenter)this.presenter).view.hideSharingControls();
				return;
			}
			default: {
				throw null;
			}
		}
	}

	public SharingPresenterAction(int kind, Object presenter) {
		super();
		this.kind = kind;
		this.presenter = presenter;
	}
}
