package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.torrovo.circuit.http.HttpFlowError
import com.torrovo.circuit.sdk.core.http.HttpResponse
import retrofit2.Response
import rx.Observable

/**
 * The server's answer as an HttpResponse with its status: SUCCESS for a success status, else the
 * auth code of the error body ({"value": code}), INTERNAL_ERROR when the body has none.
 */
fun Response<*>.extractHttpResponse(): HttpResponse {
    if (isSuccessful) return HttpResponse(HttpResponse.AuthCode.SUCCESS, code())
    val parsed = try {
        errorBody()?.string()?.let { Gson().fromJson(it, HttpResponse::class.java) }
    } catch (e: JsonParseException) {
        null
    } catch (e: IllegalStateException) {
        null
    }
    return HttpResponse(parsed?.authCode ?: HttpResponse.AuthCode.INTERNAL_ERROR, code())
}

/** The error a response with an error status stands for. */
fun <T> Response<*>.toErrorObservable(): Observable<T> = Observable.error(HttpFlowError.HttpResponseError(extractHttpResponse()))
