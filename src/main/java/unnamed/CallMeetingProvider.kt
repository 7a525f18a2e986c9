/*
 * Resolves its seven providers at each create call and passes the results, after the contact id,
 * into MsExchangeContactProfileVM in field order.
 */
package unnamed

import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.service.LocalStoreManager
import javax.inject.Provider

/**
 * The graph's MsExchangeContactProfileVM.ContactProfileFactory (provider id 33): builds the
 * Exchange contact's profile view model for one contact id from the current services.
 */
class CallMeetingProvider(
    private val localStoreManager: Provider<LocalStoreManager>,
    private val msalSessionProvider: Provider<MsalSessionProvider>,
    private val msExchangeContactsManager: Provider<MsExchangeContactsManager>,
    private val meetingStatusManager: Provider<MeetingStatusManager>,
    private val telephonyService: Provider<TelephonyService>,
    private val appResources: Provider<AppResources>,
    private val dispatchers: Provider<DispatcherProvider>
) : MsExchangeContactProfileVM.ContactProfileFactory {

    /**
     * Nothing is cached, so asking twice for the same contact id yields two separate view models,
     * each holding the services read at its own call.
     */
    override fun create(contactId: String): MsExchangeContactProfileVM = MsExchangeContactProfileVM(
        contactId, localStoreManager.get(), msalSessionProvider.get(), msExchangeContactsManager.get(),
        meetingStatusManager.get(), telephonyService.get(), appResources.get(), dispatchers.get()
    )
}
