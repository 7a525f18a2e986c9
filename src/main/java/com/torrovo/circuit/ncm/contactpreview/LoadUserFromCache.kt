package com.torrovo.circuit.ncm.contactpreview

import net.mirivio.protobuf.user.User
import unnamed.ContactPreviewViewModel
import unnamed.awaitResultCall

// Loads the user from the local cache and publishes it to the view model.
suspend fun loadUserFromCache(
    userId: String,
    viewModel: ContactPreviewViewModel,
) {
    // No exception is caught here, so a failed lookup ends the coroutine and userLiveData keeps
    // its previous value.
    val user: User = awaitResultCall(viewModel.userService.getUserFromCache(userId))
    viewModel.userLiveData.postValue(user)
}
