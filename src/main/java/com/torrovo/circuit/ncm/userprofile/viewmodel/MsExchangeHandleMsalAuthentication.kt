package com.torrovo.circuit.ncm.userprofile.viewmodel

import android.app.Activity

import unnamed.ConversationUtils
import unnamed.MsExchangeContactProfileVM as MsExchangeContactProfileViewModel

// Extension for MsExchangeContactProfileViewModel
fun MsExchangeContactProfileViewModel.handleMsalAuthentication(activity: Activity) {
    // The token result reaches contactActionListener; nothing is returned here.
    msalSessionProvider.acquireAuthenticationToken(activity, sessionListener, null)
}
