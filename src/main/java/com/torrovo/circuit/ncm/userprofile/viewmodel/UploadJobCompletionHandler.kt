/*
 * Clears the view model's uploadJob whatever the cause, null included, when invoked.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.EditProfileViewModel

internal class UploadJobCompletionHandler(private val viewModel: EditProfileViewModel):
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.uploadJob = null
    }
}
