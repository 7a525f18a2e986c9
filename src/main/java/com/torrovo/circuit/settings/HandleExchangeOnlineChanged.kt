/*
 * Hands the MSAL session provider to ConversationUtils.invokeNullCallback and does nothing more.
 */
package com.torrovo.circuit.settings

import unnamed.ConversationUtils
import unnamed.SettingsViewModel

internal suspend fun SettingsViewModel.handleExchangeOnlineChanged() {
    ConversationUtils.invokeNullCallback(msalSessionProvider)
}
