package unnamed

import javax.inject.Provider

/** The participant sheet's factory source as the graph gives it (ProviderSwitch id 69). */
class BottomSheetViewModelFactoryImpl(override val provider: Provider<CallVideoCoordinator>) : BottomSheetViewModelFactory.Factory
