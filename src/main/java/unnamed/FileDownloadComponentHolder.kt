package unnamed

/**
 * The file download component of the content screens, built on the first attach and shared by
 * the later ones (see ContentFragment).
 */
internal object FileDownloadComponentHolder {
    @JvmField
    var service: Any? = null
}
