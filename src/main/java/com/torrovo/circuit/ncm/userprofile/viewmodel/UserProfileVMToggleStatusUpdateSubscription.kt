/*
 * Sets the status-update subscription for this one user to isChecked, and signals errorEvent when
 * the repository reports failure.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch

fun UserProfileVM.toggleStatusUpdateSubscription(isChecked: Boolean) {
    launch {
        val success = userProfileRepository.toggleUserStatusUpdateSubscription(listOf(userId), isChecked)
        if (!success) {
            errorEvent.setValue(null)
        }
    }
}
