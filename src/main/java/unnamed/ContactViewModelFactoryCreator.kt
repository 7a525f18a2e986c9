package unnamed

import javax.inject.Provider

/**
 * What MsExchangeContactProfileFragment gets from the app graph: the provider of the factory that
 * builds the profile view model for one contact id.
 */
class ContactViewModelFactoryCreator(
    val provider: Provider<MsExchangeContactProfileVM.ContactProfileFactory>
) : ContactViewModelFactory.Marker
