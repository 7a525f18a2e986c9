package unnamed

import androidx.lifecycle.Lifecycle

/**
 * Holds the view, services and dispatchers. The lifecycle parameter is not stored as a property.
 */
class ProfilePresenter(
    private val view: ProfileView,
    lifecycle: Lifecycle,
    private val locationSvc: MobileLocationService,
    private val userProfileSvc: UserProfileService,
    private val dispatchers: DispatcherProvider
) : ProfileContract {
    /** Where the user's settings (location sharing, presence) are saved. */
    val settingsService: UserProfileService get() = userProfileSvc

    open interface Callbacks
}
