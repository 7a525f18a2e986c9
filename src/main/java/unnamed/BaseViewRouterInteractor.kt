package unnamed

/**
 * Base component holding a view, a router and an interactor.
 */
abstract class BaseViewRouterInteractor(view: CallScreenView, router: ViewRouter, interactor: ActivityStreamApi) :
        BaseComponent<CallScreenView, ViewRouter, ActivityStreamApi>(view, router, interactor)
