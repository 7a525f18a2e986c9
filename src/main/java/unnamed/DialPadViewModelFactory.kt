/*
 * Supplies DialPadViewModel instances through the androidx saved-state factory. The base class is
 * bound to one owner and its default arguments, and creates the SavedStateHandle for each
 * requested model before calling create. create then passes that handle on with the nine stored
 * dependencies. The nested Factory takes only the owner and default arguments, so the other
 * dependencies can be supplied once and the owner later.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.torrovo.circuit.common.util.call.TelephonyCallManager
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadViewModel
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.service.LocalStoreManager

/**
 * Builds a [DialPadViewModel] with the saved state of the fragment that owns it.
 */
class DialPadViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val resources: AppResources,
    private val dispatchers: DispatcherProvider,
    private val registrationSvc: RegularRegistrationSvc,
    private val telephonyService: TelephonyService,
    private val localStoreManager: LocalStoreManager,
    private val sessionStore: TenantSettings,
    private val conversationSvc: MobileConversationService,
    private val phoneCallSvc: MobilePhoneCallService,
    private val telephonyCallManager: TelephonyCallManager
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Every requested model class gets a DialPadViewModel. The unchecked cast holds only when
     * modelClass is DialPadViewModel or one of its supertypes; otherwise the caller fails with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        DialPadViewModel(
            handle, resources, dispatchers, registrationSvc, telephonyService, localStoreManager,
            sessionStore, conversationSvc, phoneCallSvc, telephonyCallManager
        ) as T

    /** Creates the factory for one owner of saved state (the dial pad fragment). */
    fun interface Factory {
        fun create(owner: SavedStateRegistryOwner, defaultArgs: Bundle?): DialPadViewModelFactory
    }
}
