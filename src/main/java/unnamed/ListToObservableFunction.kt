package unnamed

import rx.functions.Func1

class ListToObservableFunction<T, R> : Func1<Any?, Any?> {
    override fun call(param: Any?): Any? {
        // The argument must be a List or null, or the cast throws.
        return mz5.q(param as List<Any?>?)
    }

    companion object {
        val instance: ListToObservableFunction<Any?, Any?> = ListToObservableFunction<Any?, Any?>()
    }
}
