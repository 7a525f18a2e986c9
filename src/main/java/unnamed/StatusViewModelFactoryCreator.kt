package unnamed

import javax.inject.Provider

/** What the status editor's [StatusViewModelFactory] is made from: the graph's providers. */
class StatusViewModelFactoryCreator(
    val serviceProvider: Provider<DispatcherProvider>,
    val repositoryProvider: Provider<UserProfileService>
) : StatusViewModelFactory.Marker
