package unnamed

/**
 * EventBus event: a file download finished; the file is named by the uri (the file name) it was started with.
 */
class DownloadCompleteEvent(fileUri: String) : UiResult.Data<String>(fileUri) {
    val fileUri: String = data
}
