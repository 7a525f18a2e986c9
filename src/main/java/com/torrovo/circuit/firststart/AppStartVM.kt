package com.torrovo.circuit.firststart

import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppStartVM
import unnamed.awaitResultCall

/**
 * The main screen's start-up step of [AppStartVM] (its view model, which this file extends): the
 * signed-in user becomes the local user and names the crash reports.
 */
    fun AppStartVM.onStartup() {
        launch {
            try {
                // A null local user skips the profile and crash-report setup. Any failure is only
                // logged, so startup goes on.
                userProfileSvc.getLocalUser().awaitResultCall()?.let { localUser ->
                    userProfileRepository.setLocalUser(localUser)
                    val userId: String = localUser.userId
                    val serverAddress = sessionStore.getServerAddress().orEmpty()
                    crashlyticsConfig.crashlytics.run {
                        setUserId(userId)
                        setCustomKey("serverAddress", serverAddress)
                    }
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("AppStartPresenter", e)
            }
        }
    }
