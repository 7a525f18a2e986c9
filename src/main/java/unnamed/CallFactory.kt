/*
 * Holds nine providers rather than service instances, so each create call reads whatever each
 * provider supplies at that moment. It only gathers these values and passes them into
 * DialPadViewModelFactory in that constructor's order. Note that resources comes before
 * dispatchers there, although the fields list dispatchers first.
 */
package unnamed

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.service.LocalStoreManager
import javax.inject.Provider

/**
 * The graph's DialPadViewModelFactory.Factory (AppComponent.getCallFactory): each dial pad
 * fragment gets a factory bound to its own saved state, built from the current services.
 */
class CallFactory(
    private val dispatchers: Provider<DispatcherProvider>,
    private val resources: Provider<AppResources>,
    private val registrationSvc: Provider<RegularRegistrationSvc>,
    private val telephonyService: Provider<TelephonyService>,
    private val localStoreManager: Provider<LocalStoreManager>,
    private val sessionStore: Provider<TenantSettings>,
    private val conversationSvc: Provider<MobileConversationService>,
    private val phoneCallSvc: Provider<MobilePhoneCallService>,
    private val telephonyCallManager: Provider<TelephonyCallManager>
) : DialPadViewModelFactory.Factory {

    /**
     * The owner and defaultArgs pass through unchanged and bind the new factory to that fragment's
     * saved state. Every call builds a fresh factory, and nothing is cached here.
     */
    override fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): DialPadViewModelFactory =
        DialPadViewModelFactory(
            owner, defaultArgs, resources.get(), dispatchers.get(), registrationSvc.get(), telephonyService.get(),
            localStoreManager.get(), sessionStore.get(), conversationSvc.get(), phoneCallSvc.get(), telephonyCallManager.get()
        )
}
