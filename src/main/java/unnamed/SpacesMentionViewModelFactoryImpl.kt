package unnamed

import com.torrovo.circuit.mention.viewmodel.SpacesMentionVM
import javax.inject.Provider

/**
 * The mention selector's injected factory: the [provider] of the space mention view model's
 * factory, which SpacesMentionViewModelFactory asks for the view model of one space.
 */
internal class SpacesMentionViewModelFactoryImpl(
    @JvmField val provider: Provider<SpacesMentionVM.SpacesMentionVMFactory>
) : SpacesMentionViewModelFactory.Marker
