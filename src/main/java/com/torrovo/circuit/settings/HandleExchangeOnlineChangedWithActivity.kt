/*
 * Hands the MSAL session provider to invokeNullCallback, then starts an MSAL login from the given
 * activity, reporting through the view model's authentication callback.
 */
package com.torrovo.circuit.settings

import android.app.Activity
import unnamed.ConversationUtils
import unnamed.SettingsViewModel

internal suspend fun SettingsViewModel.handleExchangeOnlineChangedWithActivity(activity: Activity) {
    ConversationUtils.invokeNullCallback(msalSessionProvider)
    ConversationUtils.startMsalLogin(
        msalSessionProvider,
        activity,
        authenticationCallback
    )
}
