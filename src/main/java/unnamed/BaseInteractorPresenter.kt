/*
 * Pairs an UnreadIndicator view with a CountProvider interactor, passing an empty object between
 * them.
 */
package unnamed

abstract class BaseInteractorPresenter(view: UnreadIndicator, interactor: CountProvider) :
    BaseComponent<UnreadIndicator, Any, CountProvider>(
        view,
        object : Any() {},
        interactor
    ) {

}
