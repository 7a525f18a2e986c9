/*
 * Lists the toggleable features. Each has a string id, title and description string resources, and
 * an optional drawable icon that defaults to 0 when none is given.
 */
package com.torrovo.circuit.util.feature

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.torrovo.circuit.R

@Keep
enum class Feature(val id: String, @StringRes val nameRes: Int, @StringRes val descriptionRes: Int, val icon: Int = 0) {
    /**
     * The title string is passed again as the description, so both show the same text.
     */
    ANR_WATCHDOG("ANR_WATCHDOG", R.string.res_ANR_WATCHDOG_title, R.string.res_ANR_WATCHDOG_title),
    IN_MEETING_STATUS(
        "IN_MEETING_STATUS",
        R.string.res_CircuitLabs_IN_MEETING_STATUS_Title,
        R.string.res_CircuitLabs_IN_MEETING_STATUS_Details
    ),
    INTERNAL_DOWNLOAD_AREA(
        "INTERNAL_DOWNLOAD_AREA",
        R.string.res_INTERNAL_DOWNLOAD_AREA_Title,
        R.string.res_INTERNAL_DOWNLOAD_AREA_Details
    ),
    /**
     * This is the only entry that supplies an icon; all others keep the default 0.
     */
    LEAK_CANARY("LEAK_CANARY", R.string.res_LEAK_CANARY_title, R.string.res_LEAK_CANARY_details, R.drawable.leak_canary_icon),
    TEASER_MESSAGES("TEASER_MESSAGES", R.string.res_None, R.string.res_None),
    UNIFIED_CONVERSATION_CREATION(
        "UNIFIED_CONVERSATION_CREATION",
        R.string.res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Title,
        R.string.res_CircuitLabs_UNIFIED_CONVERSATION_CREATION_Details
    ),
    SPACES_HASHTAGS("SPACES_HASHTAGS", R.string.res_CircuitLabs_SPACES_HASHTAGS_Title, R.string.res_CircuitLabs_SPACES_HASHTAGS_Details),
    SPACES_POLLING("SPACES_POLLING", R.string.res_CircuitLabs_SPACES_POLLING_Title, R.string.res_CircuitLabs_SPACES_POLLING_Details),
    VERIFY_MSAL_REDIRECT_URI(
        "VERIFY_MSAL_REDIRECT_URI",
        R.string.res_VERIFY_MSAL_REDIRECT_URI_Title,
        R.string.res_VERIFY_MSAL_REDIRECT_URI_Details
    ),
}
