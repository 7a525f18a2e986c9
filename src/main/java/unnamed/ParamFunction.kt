package unnamed

/**
 * A function of one parameter, usable wherever Kotlin expects `(P) -> R`.
 */
fun interface ParamFunction<P, R> : (P) -> R
