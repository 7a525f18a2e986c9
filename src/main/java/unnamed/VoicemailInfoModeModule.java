package unnamed;

/**
 * The graph module of the voicemail info mode screen (VoicemailInfoModeComponent). The screen's
 * view model is built from the application's services, so the module adds no bindings of its own.
 */
public final class VoicemailInfoModeModule {
}
