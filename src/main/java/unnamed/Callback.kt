package unnamed

import rx.functions.Action1

/**
 * Receives one value (a result or an error) of an rx stream; an [Action1].
 */
fun interface Callback<T> : Action1<T>
