package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.UserProfileViewModel

// User data
suspend fun UserProfileViewModel.loadUserData(userId: String) {
    // Suspends until the refresh and load finish, then both fields get the same userData.
    val userData = userProfileRepository.refreshAndLoadUserData(userId)
    profileData.value = userData
    profileUpdateData.value = userData // Initialize profileUpdateData with the same data
}
