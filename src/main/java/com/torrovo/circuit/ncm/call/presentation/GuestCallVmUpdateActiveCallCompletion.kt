package com.torrovo.circuit.ncm.call.presentation

import unnamed.GuestCallViewModel

/**
 * When the active call update coroutine finishes (normally or with an error),
 * this callback fires. We clear viewModel.job.
 */
class GuestCallVmUpdateActiveCallCompletion(private val viewModel: GuestCallViewModel) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Runs on success, failure and cancellation alike, so job never keeps a finished
        // coroutine.
        viewModel.job = null
    }
}
