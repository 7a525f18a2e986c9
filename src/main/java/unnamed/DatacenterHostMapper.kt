/*
 * Turns sign-in credentials into an observable of hosts: the name alone if one is present, else
 * each server host for the email domain.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class DatacenterHostMapper<T, R>(val hostProvider: ServerSource) : Func1<SignInCredentials, Observable<*>> {
    override fun call(t: SignInCredentials): Observable<*> {
        return if (t.hasName()) Observable.just(t.name)
            else Observable.from(getServersForDomain(t.emailDomain)).map { it.host }
    }
}
