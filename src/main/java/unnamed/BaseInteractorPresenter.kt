package unnamed

/**
 * A new empty object is passed as the middle argument of the base constructor.
 */
abstract class BaseInteractorPresenter(view: UnreadIndicator, interactor: CountProvider) :
    BaseComponent(
        view,
        object : Any() {},
        interactor
    ) {

}
