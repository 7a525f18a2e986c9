package unnamed

import android.os.Bundle

abstract class RouterInteractorPresenter(
    router: ContactActionsListener2,
    interactor: AvatarProvider2
): BaseComponent<Nothing>(object {}, router, interactor) {
    abstract fun restoreState(savedInstanceState: Bundle)
}
