/*
 * Fetches the user and publishes it to profileData only if the calling coroutine was not cancelled
 * in the meantime.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.isActive

import unnamed.MyProfileVM

// User data

suspend fun MyProfileVM.loadUserData() {
    val userData = myUserProfileRepository.fetchUser()

    if (coroutineContext.isActive) {
        profileData.value = userData
    }
}
