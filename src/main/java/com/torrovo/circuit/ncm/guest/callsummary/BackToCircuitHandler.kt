/*
 * Invoking it posts NavigateBack to the given view model's events, so it can be passed as a
 * no-argument callback.
 */
package com.torrovo.circuit.ncm.guest.callsummary

class BackToCircuitHandler(private val viewModel: GuestCallSummaryVM) : Function0<Unit> {

    override fun invoke() {
        viewModel.events.postValue(GuestCallSummaryVM.CallSummaryEvent.NavigateBack)
    }
}
