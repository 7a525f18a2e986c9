package unnamed

/**
 * What the registration does after the local cache was cleared from the settings: a cleared cache
 * is filled again by signing in anew; a failed clear leaves the stores unusable, so the user is
 * signed out.
 */
interface RegistrationService {

    fun onCacheCleared()

    fun onCacheClearFailed()
}
