package unnamed

import unnamed.MsExchangeContactProfileVM

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for the [MsExchangeContactProfileVM] class using the id of the contact to load.
 */
class ContactViewModelFactory(
  private val contactId: String,
  private val viewModelFactory: MsExchangeContactProfileVM.ContactProfileFactory
) : ViewModelProvider.NewInstanceFactory() {

  interface Marker {}

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Only the contact profile view model gets the contact id; any other class falls through to
    // the default factory.
    if (modelClass == MsExchangeContactProfileVM::class.java) {
      return viewModelFactory.create(contactId) as T
    }
    // The default factory instantiates the class through its no-argument constructor.
    return super.create(modelClass)
  }
}
