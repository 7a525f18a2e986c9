/*
 * Callback that ignores the given throwable, even null, and clears the view model's job.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.MyProfileVM

// ViewModel Job Management

class ClearViewModelJobOnError(
    private val viewModel: MyProfileVM
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        viewModel.viewModelJob = null
    }
}
