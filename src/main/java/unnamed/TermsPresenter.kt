/*
 * Presenter for a guest sign-in form. It validates the first and last name, enables the sign-in
 * button, loads regions for the link's host, and shows the names with the acceptance text. Each
 * name setter stores text and validity in its InputText. It then recomputes the button state from
 * both names plus the view's region check. setLoading fills in the names from the current user
 * when loading starts and auto-login is off.
 */
package unnamed

import android.net.Uri
import android.text.Html
import android.text.Spanned
import net.mirivio.protobuf.guest.RegionInfo
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.subscriptions.CompositeSubscription

class TermsPresenter(private val data: Uri,
                     defaultLanguageCode: String?,
                     private val view: GuestSignInView,
                     private val myUserProfileRepository: UserSession,
                     private val sessionStore: TenantSettings,
                     private val regionListUtils: RegionListRepository) : RegionPresenter {

    private val disposables = CompositeSubscription()
    private val firstNameInput = InputText(isValid = true)
    private val lastNameInput = InputText(isValid = true)
    /**
     * The constructor language code wins; otherwise the link's configurableTextsLanguage query
     * value is used, and failing that an empty string.
     */
    private val languageCode = defaultLanguageCode ?: data.getQueryParameter("configurableTextsLanguage") ?: ""

    override fun setRegionName(firstName: String) {
        // Empty input counts as valid but still keeps the button disabled through isSearchEnabled.
        // For example, "a@b" is marked invalid and its stored text is cleared to null.
        if (firstName.isNotEmpty() && !isValidName(firstName)) {
            view.setFirstNameValid(false)
            firstNameInput.isValid = false
            firstNameInput.text = null
        } else {
            view.setFirstNameValid(true)
            firstNameInput.text = firstName
            firstNameInput.isValid = true
        }

        view.setSignInButtonEnabled(isSearchEnabled() && view.isRegionValid())
    }

    override fun loadRegions(): Observable<Array<RegionInfo>> {
        val host = data.host
        // Passes both the whole link and its host; Uri.getHost can be null for links without an
        // authority.
        return regionListUtils.getRegionList(data.toString(), host)
    }

    override fun setLoading(loading: Boolean) {
        // Only a load start with auto-login off overwrites the cached names; in every other case
        // the stored input is shown unchanged.
        if (loading && !sessionStore.isAutoLogin()) {
            val myUserProfile: User? = myUserProfileRepository.currentUser
            if (myUserProfile != null) {
                firstNameInput.text = myUserProfile.firstName
                lastNameInput.text = myUserProfile.lastName
            }
        }

        val firstNameCache = firstNameInput.text
        val lastNameCache = lastNameInput.text
        // Each whole-word custom-url in languageCode is replaced by "a" before HTML parsing, so
        // custom-url tags render as anchors.
        view.showNamesAndAcceptanceText(firstNameCache, lastNameCache, Html.fromHtml(languageCode.replace("\\bcustom-url\\b".toRegex(), "a")))
    }

    override fun setSearchQuery(lastName: String) {
        if (lastName.isNotEmpty() && !isValidName(lastName)) {
            view.setLastNameValid(false)
            lastNameInput.isValid = false
            lastNameInput.text = null
        } else {
            view.setLastNameValid(true)
            lastNameInput.isValid = true
            lastNameInput.text = lastName
        }

        view.setSignInButtonEnabled(isSearchEnabled() && view.isRegionValid())
    }

    override fun dispose() {
        // clear unsubscribes the current subscriptions but keeps the container usable for new
        // ones.
        disposables.clear()
    }

    /**
     * Invalid input is checked before emptiness; both names must be valid and non-empty for a true
     * result.
     */
    override fun isSearchEnabled(): Boolean = when {
        !firstNameInput.isValid || !lastNameInput.isValid -> false
        firstNameInput.text.isNullOrEmpty() || lastNameInput.text.isNullOrEmpty() -> false
        else -> true
    }

    /**
     * Rejects only @, # and $; digits and all other symbols pass.
     */
    fun isValidName(value: String) = !value.contains("@") && !value.contains("#") && !value.contains("$")

    /**
     * Mutable holder whose text becomes null after invalid input, keeping text and validity
     * together.
     */
    data class InputText(var text: String? = null, var isValid: Boolean)
}
