package com.torrovo.circuit.ncm.call.presentation

import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call

/**
 * This class used to detect active call
 * @param viewModel: @see [GuestCallVM]
 */
class GuestCallVmOnCallEnded(private val viewModel: GuestCallVM)
{
    suspend operator fun invoke() {
            // Fetches the active call on the IO dispatcher; handleCallEnded then runs back on the
            // caller's context.
            val activeCall: Call = withContext(viewModel.callRepository.dispatchers.io()) {
                viewModel.callRepository.getActiveCall()
            }
        GuestCallVM.handleCallEnded(viewModel, activeCall)
        }

}
