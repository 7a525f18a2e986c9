/*
 * Sets the service language from the device locale, but only when it matches one of the four
 * listed tags.
 */
package unnamed

import java.util.Locale

private val SUPPORTED_LANGUAGES = listOf("en-US", "de-DE", "es-ES", "fr-FR")

fun MobileLocalizeService.synchronizeLanguage(): ResultCall<Boolean>? {
    val currentLocale = Locale.getDefault().toString()
    // For example, de_DE becomes de-DE and matches case-insensitively. A bare "de" matches
    // nothing, so a warning is logged and null is returned.
    val localeTag = currentLocale.replace("_", "-")

    val language = SUPPORTED_LANGUAGES.firstOrNull { it.equals(localeTag, ignoreCase = true) }

    if (language.isNullOrEmpty()) {
        AppLogger.warning("LocalizeSvc", "setLanguage: empty locale")
        return null
    }

    return setLanguage(language)
}
