/*
 * Starts token acquisition for the contact view model, reporting to sessionListener and passing
 * null where other callers pass an email.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import android.app.Activity

import unnamed.ConversationUtils
import unnamed.MsExchangeContactProfileVM

// Extension for MsExchangeContactProfileVM
fun MsExchangeContactProfileVM.handleMsalAuthentication(activity: Activity) {
    msalSessionProvider.acquireAuthenticationToken(activity, sessionListener, null)
}
