/*
 * Emits the session's snooze flag, read anew on each subscription through defer.
 */
package unnamed

import rx.Observable

class SnoozeChecker(private val myUserProfileRepository: UserSession) {
    fun isSnoozed(): Observable<Boolean> {
        return Observable.defer({
            Observable.just(myUserProfileRepository.isSnooze)
        })
    }

}
