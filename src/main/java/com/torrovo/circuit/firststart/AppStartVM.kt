package com.torrovo.circuit.firststart

import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.awaitResultCall

class AppStartVM {

    fun onStartup() {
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
}
