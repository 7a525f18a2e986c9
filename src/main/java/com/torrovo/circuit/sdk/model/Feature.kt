/*
 * Lists named features, each with a string id spelled exactly like its constant name.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

/**
 * Because the id is passed explicitly, renaming a constant leaves its id unchanged; being
 * internal, only this module reads it.
 */
@Keep
enum class Feature(internal val id: String) {
    ANR_WATCHDOG("ANR_WATCHDOG"),
    INTERNAL_DOWNLOAD_AREA("INTERNAL_DOWNLOAD_AREA"),
    IN_MEETING_STATUS("IN_MEETING_STATUS"),
    LEAK_CANARY("LEAK_CANARY"),
    UNIFIED_CONVERSATION_CREATION("UNIFIED_CONVERSATION_CREATION"),
    MOBILE_CSS("MOBILE_CSS"),
    VERIFY_MSAL_REDIRECT_URI("VERIFY_MSAL_REDIRECT_URI"),
    TEASER_MESSAGES("TEASER_MESSAGES"),
    SPACES_HASHTAGS("SPACES_HASHTAGS"),
    SPACES_POLLING("SPACES_POLLING");
}
