/*
 * Open base class that keeps a VoicemailSettingsRouter for subclasses.
 */
package unnamed

public open class RouterHolder(val router: VoicemailSettingsRouter)
