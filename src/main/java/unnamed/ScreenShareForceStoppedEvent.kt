/*
 * Two-value UiResult pairing a key with a nullable flag.
 */
package unnamed

class ScreenShareForceStoppedEvent(val key: String, val flag: Boolean?) :
    UiResult.Pair2<String, Boolean?>(key, flag)
