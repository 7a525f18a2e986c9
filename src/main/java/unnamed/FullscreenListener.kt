package unnamed

/**
 * Implemented by a screen whose call UI goes full screen; FullScreenAnimator hands it to the fade
 * animations of the call controls, which reach the screen through it.
 */
interface FullscreenListener
