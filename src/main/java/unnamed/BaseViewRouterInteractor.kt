package unnamed

/**
 * Base component holding a view, a router and an interactor.
 */
abstract class BaseViewRouterInteractor<VIEW, ROUTER, INTERACTOR>(view: VIEW, router: ROUTER, interactor: INTERACTOR) :
        BaseComponent<VIEW, ROUTER, INTERACTOR>(view, router, interactor)
