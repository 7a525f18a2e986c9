package unnamed

import android.util.Patterns

/**
 * Checks a contact address that the user typed: the profile's e-mail and phone rows, the
 * forwarding and alternative numbers and the search keywords all go through it. Valid is a whole
 * e-mail address or a whole phone number (digits with +, spaces, dashes, dots and brackets).
 */
object EmailValidator {
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean =
        !text.isNullOrBlank() &&
            (Patterns.EMAIL_ADDRESS.matcher(text).matches() || Patterns.PHONE.matcher(text).matches())
}
