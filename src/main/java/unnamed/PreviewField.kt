package unnamed

/**
 * Marks a field of a link preview response (com.torrovo.circuit.linkpreview.net.PreviewResponse)
 * that the server's oEmbed answer fills, so that obfuscation keeps it under its JSON name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PreviewField
