package unnamed

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.handlers.HttpHandler
import retrofit2.Response
import rx.functions.Action1

// The answers of NetworkHttpHandler's GET, POST and DELETE clients, handed back to the JS SDK's
// observer: a success status with its body, any other status with its error body, and a failed
// request as -1002 (the SDK's unexpected exception).

private fun Response<*>.bodyText(): String =
    if (isSuccessful) body()?.toString().orEmpty() else errorBody()?.string().orEmpty()

/** Delivers a GET's answer to the SDK. */
class GetSuccessAction(private val observer: HttpHandler.GetClient.ResponseObserver) : Action1<Response<String>> {
    override fun call(response: Response<String>) {
        if (!response.isSuccessful) return observer.onFailure(response.code(), response.bodyText())
        try {
            observer.nativeOnSuccess(observer.nativeGetPointer, response.code(), response.bodyText())
        } catch (e: JSException) {
            AppLogger.logException("ResponseObserver", e)
        }
    }
}

/** A GET that could not be made: the error goes on the app's bus, and the SDK hears of the failure. */
class GetErrorAction(
    private val getClient: NetworkHttpHandler.GetClientImpl,
    private val observer: HttpHandler.GetClient.ResponseObserver
) : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, error)
        getClient.eventBus.post(ThrowableEvent(error))
        observer.onFailure(-1002, "")
    }
}

/** Delivers a POST's answer to the SDK. */
class PostSuccessAction(private val observer: HttpHandler.PostClient.ResponseObserver) : Action1<Response<String>> {
    override fun call(response: Response<String>) {
        if (!response.isSuccessful) return observer.onFailure(response.code(), response.bodyText())
        try {
            observer.nativeOnSuccess(observer.nativePostPointer, response.code(), response.bodyText())
        } catch (e: JSException) {
            AppLogger.logException("ResponseObserver", e)
        }
    }
}

/** A POST that could not be made: the SDK hears of the failure. */
class PostErrorAction(private val observer: HttpHandler.PostClient.ResponseObserver) : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable(NetworkHttpHandler.TAG, error)
        observer.onFailure(-1002, "")
    }
}

/** Delivers a DELETE's answer to the SDK. */
class DeleteSuccessAction(private val observer: HttpHandler.DeleteClient.ResponseObserver) : Action1<Response<String>> {
    override fun call(response: Response<String>) {
        if (!response.isSuccessful) return observer.onFailure(response.code(), response.bodyText())
        try {
            observer.nativeOnSuccess(observer.nativeDeletePointer, response.code(), response.bodyText())
        } catch (e: JSException) {
            AppLogger.logException("ResponseObserver", e)
        }
    }
}
