/*
 * A no-argument function that hides progress and shows the recording state on the presenter's
 * view, returning null when no view is attached.
 */
package com.torrovo.circuit.ncm.settings.forwarding.search.presentation

import unnamed.ForwardingNumberSearchPresenter

class ForwardingNumberSearchPresenterQueryTextLambda(
    private val callback: ForwardingNumberSearchPresenter.QueryTextChangeHandler.QueryTextChangeCallback
) : () -> Unit? {
    override fun invoke(): Unit? {
        callback.handler.presenter.view?.hideProgress()
        return callback.handler.presenter.view?.showRecordingState()
    }
}
