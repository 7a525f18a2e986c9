package com.torrovo.circuit.ncm.selector

/** [block] for the first item of the array, or `null` if the array is empty or its first item is null. */
internal object TakeFirstIfPossible {

    /**
     * Only index 0 is checked; later non-null items are never tried.
     */
    operator fun <T, R> invoke(array: Array<T>, block: (T) -> R): R? =
        array.takeIf { it.isNotEmpty() }?.get(0)?.let { block(it) }
}
