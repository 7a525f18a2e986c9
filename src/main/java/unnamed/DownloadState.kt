/*
 * States a download can report: singleton lifecycle signals, an error message, or success with
 * cache and freshness flags and a deferred that completes with the File.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CompletableDeferred

sealed class DownloadState {
    object Start : DownloadState()
    object Resume : DownloadState()
    object Pause : DownloadState()
    object Stop : DownloadState()
    class Error(val msg: String) : DownloadState()
    class Success(val isCached: Boolean, val isFresh: Boolean, val response: CompletableDeferred<File>) : DownloadState()
    /**
     * Like Success, but also carries a nullable file name.
     */
    class NamedSuccess(val isCached: Boolean, val isFresh: Boolean, val response: CompletableDeferred<File>, val fileName: String?) : DownloadState()
}
