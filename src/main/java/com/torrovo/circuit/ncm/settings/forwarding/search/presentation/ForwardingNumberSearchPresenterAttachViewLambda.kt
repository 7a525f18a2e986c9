/*
 * Runs as a no-argument function that fills the search field when the view is attached. A
 * non-empty stored forwardDN wins and is also handed to the interactor; otherwise a non-empty
 * number is shown; with both empty nothing changes.
 */
package com.torrovo.circuit.ncm.settings.forwarding.search.presentation

import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData

import unnamed.ForwardingNumberSearchPresenter

class ForwardingNumberSearchPresenterAttachViewLambda(
    private val callback: ForwardingNumberSearchPresenter.AttachCallback,
    private val forwardingData: ForwardingData,
    private val number: String?
) : () -> Unit {
    override fun invoke() {
        val forwardDN = forwardingData.forwardDN

        when {
            forwardDN.isNotEmpty() -> {
                callback.view.setTitle(forwardDN)
                // Only the stored number is kept, as the number last chosen.
                callback.presenter.interactor.setForwardingNumber(forwardDN)
            }
            !number.isNullOrEmpty() -> callback.view.setTitle(number)
        }
    }
}
