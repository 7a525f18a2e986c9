package unnamed

/** The call screen's overlay helper: the screen keeps a field of its factory type, and nothing more of it stands in the code. */
class CallOverlayHelper {
    interface Factory
}
