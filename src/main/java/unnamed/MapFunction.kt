package unnamed

import rx.functions.Func1

/**
 * Maps one value of an rx stream to another; a [Func1].
 */
fun interface MapFunction<T, R> : Func1<T, R>
