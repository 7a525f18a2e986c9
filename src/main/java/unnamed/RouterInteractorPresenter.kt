/*
 * Base presenter built from a router and an interactor, with a placeholder Any state; subclasses
 * must restore from a Bundle.
 */
package unnamed

import android.os.Bundle

abstract class RouterInteractorPresenter(
    router: BreakoutRouter,
    interactor: DialAvatarProvider
): BaseComponent<Any, BreakoutRouter, DialAvatarProvider>(Any(), router, interactor) {
    abstract fun restoreState(savedInstanceState: Bundle)
}
