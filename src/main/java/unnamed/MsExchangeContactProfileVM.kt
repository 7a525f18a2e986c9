/*
 * Loads one Microsoft Exchange contact by id and turns it into a profile model for the screen,
 * publishing each outcome through LiveData fields. Construction reads a local setting and posts
 * either the authorized or the unauthorized signal. The contact is fetched only when the session
 * listener's secondary action fires. The fetch checks the token flag, posts LOADING, then asks the
 * contacts manager; its callback posts the display name, the built profile and SUCCESS, or ERROR
 * with a toast message. buildProfile flattens emails, phones and non-empty addresses into one list
 * with sequential string ids and localized labels.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.ncm.userprofile.model.MsContactInfoItemType
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.launch

@Suppress("detekt:UnusedPrivateMember")
class MsExchangeContactProfileVM(
    val contactId: String,
    private val localStoreManager: LocalStoreManager,
    val msalSessionProvider: MsalSessionProvider,
    val msExchangeContactsManager: MsExchangeContactsManager,
    val msMeetingStatusManager: MeetingStatusManager,
    val telephonyService: TelephonyService,
    val appResources: AppResources,
    val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /**
     * Set only by a fetch result; it stays null until then, and becomes null if the returned
     * payload is not an MsExchangeContact.
     */
    var contactInfo: MsExchangeContact? = null

    /**
     * Labels are resolved once at construction, so every buildProfile call reuses the same
     * strings.
     */
    private val workLabel = appResources.getString(R.string.res_Work)
    private val homeLabel = appResources.getString(R.string.res_Home)
    private val mobileLabel = appResources.getString(R.string.res_Mobile)
    private val faxLabel = appResources.getString(R.string.res_Fax)
    private val otherLabel = appResources.getString(R.string.res_Other)
    val exchangeContactLabel = appResources.getString(R.string.res_MicrosoftExchangeContact)

    val profileData = MutableLiveData<MsContactProfileData>()
    val displayNameData = SingleLiveEvent<String>()
    val authorizedData = NullSafeMutableLiveData()
    val errorData = SingleLiveEvent<String>()
    val toastData = SingleLiveEvent<String>()
    val loadStateData = SingleLiveEvent<ContactLoadState>()
    val sessionMessageData = MutableLiveData<String>()
    val unauthorizedData = NullSafeMutableLiveData()

    /**
     * The primary action only posts the unauthorized signal; the secondary action is the only path
     * that starts searchContact.
     */
    val sessionListener = object : DualActionListener {
        override fun onPrimaryAction() {
            unauthorizedData.postValue(null)
        }

        override fun onSecondaryAction() {
            searchContact()
        }
    }

    init {
        AppLogger.info(TAG, "getContact()")
        when (localStoreManager.isVideoCallingEnabled()) {
            true -> authorizedData.postValue(null)
            else -> unauthorizedData.postValue(null)
        }
    }

    private fun searchContact() {
        launch {
            AppLogger.info(TAG, "fetchContact() contactId: $contactId")

            // takeIf turns a false flag into null, so an ungranted token is rejected before any
            // LOADING state is posted.
            val session = msalSessionProvider.isTokenGranted.takeIf { it }
            if (session == null) {
                loadStateData.postValue(ContactLoadState.ERROR)
                errorData.postValue("Please Sign-in to Microsoft to view and update Exchange Contacts")
                return@launch
            }

            loadStateData.postValue(ContactLoadState.LOADING)

            msExchangeContactsManager.getContact(contactId) { result ->
                launch {
                    when (result) {
                        is UiResult.Data<*> -> {
                            // When the payload is not an MsExchangeContact, the let below is
                            // skipped and nothing further is posted, so the load state stays at
                            // LOADING.
                            contactInfo = result.data as? MsExchangeContact
                            // The requested id replaces whatever id the returned contact carried.
                            contactInfo?.msContactId = contactId
                            contactInfo?.let {
                                displayNameData.postValue(it.getDisplayName())
                                profileData.postValue(buildProfile(it))
                                loadStateData.postValue(ContactLoadState.SUCCESS)
                            }
                        }

                        is UiError -> {
                            loadStateData.postValue(ContactLoadState.ERROR)
                            errorData.postValue("")
                            toastData.postValue(result.throwable.message)
                            AppLogger.error(TAG, "contactRequestFailed: ${result.throwable.message}")
                        }

                        else -> {
                            AppLogger.error(
                                TAG,
                                "ShouldNeverHappen: unhandledContactResult: $result",
                                LogEvent.ShouldNeverHappen
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Falls back to given name and surname joined by a space and trimmed, so a missing part leaves
     * no stray space; a null receiver yields an empty string.
     */
    fun MsExchangeContact?.getDisplayName(): String {
        return this?.let {
            if (!it.displayName.isBlank()) it.displayName else "${it.givenName.orEmpty()} ${it.surname.orEmpty()}".trim()
        } ?: ""
    }

    fun buildProfile(
        contact: MsExchangeContact
    ): MsContactProfileData {
        val displayName = contact.getDisplayName()
        // Trimming removes the separator when a part is missing: company "A" with no job title
        // gives "A", no company with title "B" gives "B", neither gives "".
        val header = (contact.company.orEmpty() + ", " + contact.jobTitle.orEmpty()).trim(',', ' ')
        // Every email gets the work label, and ids start at "0".
        val emails = contact.emails.mapIndexed { i, email ->
            MsContactInfoItem(id = i.toString(), data = email, type = MsContactInfoItemType.EMAIL, label = workLabel)
        }
        // The when matches enum ordinals, so reordering the phone type declarations changes the
        // labels; any unlisted ordinal gets the other label.
        val phones = contact.phones.mapIndexed { i, phone ->
            // phone types by declaration order
            val label = when (phone.type.ordinal) {
                0 -> homeLabel
                1 -> workLabel
                2 -> mobileLabel
                5, 6, 7 -> faxLabel
                10 -> workLabel
                else -> otherLabel
            }
            // Ids continue after the emails: with 2 emails the first phone gets id "2".
            MsContactInfoItem(
                id = (i + emails.size).toString(),
                data = phone.number,
                type = MsContactInfoItemType.NUMBER,
                label = label
            )
        }
        // Addresses with all five parts blank are dropped before indexing, so ids stay contiguous.
        val addresses = contact.addresses
            .filter {
                !(it.countryOrRegion.isNullOrBlank() && it.postalCode.isNullOrBlank() && it.state.isNullOrBlank() &&
                    it.city.isNullOrBlank() && it.street.isNullOrBlank())
            }
            .mapIndexed { i, address ->
                val info = StringBuilder()
                // Non-blank parts are joined in street, city, state, postal code, country order;
                // street "A" and city "B" with the rest blank give "A, B" after the trailing
                // separator is trimmed.
                listOf(
                    address.street,
                    address.city,
                    address.state,
                    address.postalCode,
                    address.countryOrRegion
                ).forEach {
                    if (!it.isNullOrBlank()) {
                        info.append("$it, ")
                    }
                }
                // address types by declaration order
                val label = when (address.type.ordinal) {
                    0 -> homeLabel
                    1 -> workLabel
                    else -> otherLabel
                }
                MsContactInfoItem(
                    id = (i + emails.size + phones.size).toString(),
                    data = info.toString().trim(',', ' '),
                    type = MsContactInfoItemType.ADDRESS,
                    label = label
                )
            }
        // Items are ordered emails, then phones, then addresses, which matches the id sequence.
        return MsContactProfileData(
            displayName,
            header,
            emails + phones + addresses
        )
    }

    companion object {
        private const val TAG = "MsExchangeContactProfileVM"
    }

    interface ContactProfileFactory {
        fun create(contactId: String): MsExchangeContactProfileVM
    }
}
