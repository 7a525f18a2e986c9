/*
 * Holds the CTI settings state for the UI: at construction it copies the current user's OS Biz CTI
 * flag into bizCtiEnabled, and the nested factory builds instances from an injected Provider.
 */
package unnamed

import net.mirivio.protobuf.user.User
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import androidx.lifecycle.ViewModelProvider

class CtiSettingsViewModel(val repo: TelephonySettingsDeps, dispatchers: DispatcherProvider) : BaseViewModel(dispatchers) {

    val subject = SingleLiveEvent<String>()
    val bizCtiEnabled = MutableLiveData<Boolean>()

    init {
        val user: User? = repo.myUserProfileRepository.currentUser
        // With no current user the flag starts as false.
        bizCtiEnabled.setValue(user?.isOsBizCTIEnabled ?: false)
    }

    class ViewModelFactory(val viewModelProvider: Provider<CtiSettingsViewModel>) : ViewModelProvider.Factory {

        val factory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
    }

    companion object {
    }

}
