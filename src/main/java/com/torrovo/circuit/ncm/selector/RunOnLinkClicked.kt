/*
 * Maps a clicked URL to an intent action and passes it to checkIntentAction on the main
 * dispatcher: profile-link targets dial, and all other targets view.
 */
package com.torrovo.circuit.ncm.selector

import android.content.Intent
import androidx.core.os.bundleOf
import kotlinx.coroutines.withContext
import unnamed.IntentExtras
import unnamed.ServerTarget

/** Route a clicked link through [checkIntentAction] — profile links dial,
 *  anything else is viewed. */
internal suspend fun ConversationRouteVM.runOnLinkClicked(url: String) {
    val parsed = urlParser.parse(url)
    val isProfileLink = parsed is ServerTarget.ProfileLinkTarget
    val action = if (isProfileLink) Intent.ACTION_DIAL else Intent.ACTION_VIEW
    withContext(dispatchers.main()) {
        val extras = when (action) {
            // Only the dial action carries extras, which flag the click as internal; the view
            // action passes null.
            Intent.ACTION_DIAL -> bundleOf(IntentExtras.isDialLinkClickedInternal to true)
            else -> null
        }
        checkIntentAction(action, url, extras)
    }
}
