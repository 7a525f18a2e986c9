package unnamed

import java.io.File
import kotlinx.coroutines.CompletableDeferred as ResultHandler

sealed class DownloadState {
    object Start : DownloadState()
    object Resume : DownloadState()
    object Pause : DownloadState()
    object Stop : DownloadState()
    class Error(val msg: String) : DownloadState()
    class Success(val isCached: Boolean, val isFresh: Boolean, val response: ResultHandler<File>) : DownloadState()
    /**
     * Same fields as Success, plus a file name that may be null.
     */
    class NamedSuccess(val isCached: Boolean, val isFresh: Boolean, val response: ResultHandler<File>, val fileName: String?) : DownloadState()
}
