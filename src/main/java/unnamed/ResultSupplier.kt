package unnamed

/**
 * A function without parameters that supplies a result, usable wherever Kotlin expects `() -> R`.
 */
fun interface ResultSupplier<R> : () -> R
