package unnamed

import android.os.Bundle

abstract class RouterInteractorPresenter(
    router: BreakoutRouter,
    interactor: AvatarProvider2
): BaseComponent<Any, BreakoutRouter, AvatarProvider2>(Any(), router, interactor) {
    abstract fun restoreState(savedInstanceState: Bundle)
}
