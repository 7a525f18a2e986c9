package unnamed

import com.torrovo.circuit.createtopic.viewmodel.SpaceCreateTopicVM
import javax.inject.Provider

/**
 * The new-topic screen's view model factory as the spaces graph injects it: [provider] gives the
 * factory that creates the view model for a space.
 */
class SpaceCreateTopicFactoryMarkerImpl(
    val provider: Provider<SpaceCreateTopicVM.SpaceCreateTopicVMFactory>
) : SpaceCreateTopicViewModelFactory.SpaceCreateTopicFactoryMarker
