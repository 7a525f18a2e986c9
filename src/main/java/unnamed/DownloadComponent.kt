package unnamed

/**
 * The graph of the file downloads of the content screens (see FileDownloadComponent), built from
 * the app's service locator.
 */
interface DownloadComponent
