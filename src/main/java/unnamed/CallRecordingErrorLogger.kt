/*
 * RxJava error action that logs each throwable it receives under the SelectorManager tag.
 */
package unnamed

import rx.functions.Action1

object CallRecordingErrorLogger : Action1<Throwable> {
    override fun call(s: Throwable) {
            AppLogger.errorWithThrowable(TAG, s)

    }

    private const val TAG = "SelectorManager"
}
