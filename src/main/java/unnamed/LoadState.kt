package unnamed

/**
 * Indexed and Timestamped are plain classes, so two instances with the same value are not equal.
 */
sealed class LoadState {
    object Loading : LoadState()
    object Done : LoadState()
    object Failed : LoadState()
    class Indexed(val count: Int) : LoadState()
    class Timestamped(val millis: Long) : LoadState()
}
