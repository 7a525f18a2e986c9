package unnamed

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The call's result as an Observable that waits for the call off the main thread and delivers on
 * it; a null call or a null result emits nothing, a failed call emits the error.
 */
fun <T : Any> ResultCall<out T?>?.withDefaults(): Observable<T> {
    val call = this ?: return Observable.empty()
    return Observable.fromCallable { call.result() }
        .filter { it != null }
        .map { it!! }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
