package unnamed

import javax.inject.Provider

/** Holds what the settings screen builds its [ProfilePresenter] from, for each new view. */
class OptOutPresenterFactory(
    val profileServiceProvider: Provider<MobileLocationService>,
    val userManagerProvider: Provider<UserProfileService>,
    val settingsServiceProvider: Provider<DispatcherProvider>
) : ProfilePresenter.Callbacks
