package unnamed

import android.os.Bundle

abstract class RouterInteractorPresenter(
    router: ContactActionsListener2,
    interactor: AvatarProvider2
): BaseComponent<Any, ContactActionsListener2, AvatarProvider2>(Any(), router, interactor) {
    abstract fun restoreState(savedInstanceState: Bundle)
}
