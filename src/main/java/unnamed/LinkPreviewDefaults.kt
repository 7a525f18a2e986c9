/*
 * Exposes the default link preview configuration as a static field that Java callers can read.
 */
package unnamed

object LinkPreviewDefaults {
    @JvmField
    val previewConfig: ResumeScheduler = LinkPreviewConfigs.defaultConfig
}
