package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

/**
 * Enqueues [call] and suspends until its response arrives; a failure is thrown, and cancelling
 * the coroutine cancels the call.
 */
suspend fun awaitOkHttpCall(call: Call): Response = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { call.cancel() }
    call.enqueue(OkHttpContinuationCallback(cont))
}
