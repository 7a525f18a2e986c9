package unnamed

import rx.Observable

/**
 * The servers the sign-in looks an email up on (the app's server setting, SessionStore.serverUrl)
 * and the lookup that runs on them.
 */
class ServerSource(val authLookupFinder: AuthLookupFinder, private val sessionStore: SessionStore) {

    /** The configured server address; none when the setting is empty. */
    fun getDataCenters(): Observable<String> =
        Observable.defer { sessionStore.serverUrl?.takeIf { it.isNotBlank() }?.let { Observable.just(it) } ?: Observable.empty() }
}
