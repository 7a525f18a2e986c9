package unnamed

/**
 * The graph's contact name resolver over the user profile service and the app's mode tracker
 * (AppComponent.getContactNameResolver()). No caller uses a member of it.
 */
class ContactNameResolver(val userProfileService: UserProfileService, val appModeTracker: AppModeTracker)
