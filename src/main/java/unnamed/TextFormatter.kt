/*
 * Builds display text from a default message, a user name and translated text.
 */
package unnamed

interface TextFormatter {
    fun format(defMessage: String, userName: String, translated: String): String
}
