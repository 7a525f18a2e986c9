package com.torrovo.circuit.ncm.call.presentation

import unnamed.GuestCallViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call

/**
 *  this class used to detect active call
 *  @param viewModel: @see [GuestCallViewModel]
 */

class GuestCallVmUpdateActiveCall(private val viewModel: GuestCallViewModel) {
    suspend operator fun CoroutineScope.invoke() {
            // isActive below reads the receiver scope, so a cancel during this fetch drops the
            // result.
            val activeCall: Call? = withContext(viewModel.callRepository.dispatchers.io()) {
                viewModel.callRepository.getActiveCall()
            }
            // Only post if the coroutine is still active.
            if (isActive) {
                // Check call ended
                GuestCallViewModel.handleCallEnded(viewModel, activeCall)
                // Set only after handleCallEnded has seen the same call; a cancelled scope skips
                // both.
                viewModel.callLiveData.value = activeCall
            }
        }
    }
