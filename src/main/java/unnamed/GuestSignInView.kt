package unnamed

import android.text.Spanned

/**
 * The guest sign-in screen as its presenter drives it: the names and the acceptance text, the
 * name fields' valid states, whether a region is chosen, and the sign-in button.
 */
interface GuestSignInView {
    /** Fills the name fields (a null name leaves its field as it is) and the acceptance text. */
    fun showNamesAndAcceptanceText(firstName: String?, lastName: String?, acceptanceText: Spanned)

    /** True when no region needs choosing or one is chosen. */
    fun isRegionValid(): Boolean

    /** Whether the last name is valid; false marks it as required. */
    fun setLastNameValid(isValid: Boolean)

    /** Whether the first name is valid; false marks it as required. */
    fun setFirstNameValid(isValid: Boolean)

    /** Enables the sign-in button (with the terms box ticked, when it is shown). */
    fun setSignInButtonEnabled(enabled: Boolean)
}
