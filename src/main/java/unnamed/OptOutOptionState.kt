/*
 * Holds two flags, presence opt-out and location sharing.
 */
package unnamed

data class OptOutOptionState(
    val isPresenceOptOut: Boolean,
    val isLocationShared: Boolean,
)
