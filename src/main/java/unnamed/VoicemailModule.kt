package unnamed

/**
 * The Dagger module of the telephony settings screens' holder (AppComponent.VoicemailHolder); it
 * provides nothing of its own, the holder builds what those screens use.
 */
class VoicemailModule
