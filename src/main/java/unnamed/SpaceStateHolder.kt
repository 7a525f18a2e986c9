/*
 * Pairs a space service with an atomic initialized flag starting false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

class SpaceStateHolder(val spaceService: SpaceService) {

    val initialized = AtomicBoolean(false)
}
