package unnamed

/**
 * A call screen's presenter: it follows the active call for the screen that holds it
 * ([CallControlPresenter.observeActiveCall]).
 */
interface CallPresenterContract
