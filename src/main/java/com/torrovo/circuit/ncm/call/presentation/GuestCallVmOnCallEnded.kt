/*
 * Reads the active call from the repository on the IO dispatcher, then hands it, possibly null, to
 * GuestCallViewModel.handleCallEnded back on the caller's context.
 */
package com.torrovo.circuit.ncm.call.presentation

import unnamed.GuestCallViewModel

import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call

/**
 * This class used to detect active call
 * @param viewModel: @see [GuestCallViewModel]
 */
class GuestCallVmOnCallEnded(private val viewModel: GuestCallViewModel)
{
    suspend operator fun invoke() {
            val activeCall: Call? = withContext(viewModel.callRepository.dispatchers.io()) {
                viewModel.callRepository.getActiveCall()
            }
        GuestCallViewModel.handleCallEnded(viewModel, activeCall)
        }

}
