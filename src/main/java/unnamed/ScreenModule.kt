package unnamed

/**
 * The module of a screen scope (ScreenComponentImpl); it provides nothing of its own.
 */
class ScreenModule
