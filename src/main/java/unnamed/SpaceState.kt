/*
 * Pairs a space service with an atomic loading flag that starts false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class SpaceState(val spaceSvc: SpaceService) {
    val loading: AtomicBoolean = AtomicBoolean(false)
}
