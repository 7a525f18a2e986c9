/*
 * Turns a Retrofit string response from a lookup request into a LookupResponse chosen by HTTP
 * status code. parse sends 200 to the subclass's parseSuccess and 500 to parseServerError. It maps
 * 404 to a not-configured result, and logs a warning and returns an unexpected-error result for
 * any other code. JSON and IO failures raised while parsing are rewrapped as
 * LookupResponseParsingException.
 */
package unnamed

import retrofit2.Response
import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import com.torrovo.circuit.ncm.signin.lookup.LookupResponseParsingException
import com.torrovo.circuit.sdk.core.http.HttpResponse
import org.json.JSONException
import java.io.IOException

/**
 * A common base class for any response parsers.
 *
 * @property jsonManager to parse json string.
 */
abstract class LookupResponseParser(val jsonManager: JsonManager) {

    @Throws(LookupResponseParsingException::class)
    open fun parse(response: Response<String>, email: String, serviceUrl: String): LookupResponse {
        // Only JSONException and IOException are converted here; any other exception, including a
        // LookupResponseParsingException from parseSuccess, propagates unchanged.
        try {
            val code = response.code()

            return when (code) {
                SUCCESS -> parseSuccess(response, email, serviceUrl)

                FAILURE_SERVER -> parseServerError(response, email, serviceUrl)

                FAILURE_NOT_FOUND -> LookupResponse.LookupNotConfiguredResponse(serviceUrl, email)

                else -> {
                    AppLogger.warning(TAG, "parse: unexpected response, error code: ${response.code()}")
                    LookupResponse.UnexpectedErrorResponse(serviceUrl, email)
                }
            }
        }
        catch (e: JSONException) {
            throw LookupResponseParsingException(e)
        }
        catch (e: IOException) {
            throw LookupResponseParsingException(e)
        }
    }

    /**
     * A concrete subclass captures HttpResponse as the generic type Gson needs when deserializing
     * the error body.
     */
    class HttpResponseTypeToken : TypeToken<HttpResponse>()

    @Throws(LookupResponseParsingException::class, JSONException::class)
    abstract fun parseSuccess(response: Response<String>, email: String, serviceUrl: String): LookupResponse

    @Throws(JSONException::class, IOException::class)
    fun parseServerError(response: Response<String>, email: String, serviceUrl: String): LookupResponse {
        AppLogger.info(TAG, "$serviceUrl ${response.code()} ${response.errorBody()}")

        // The error body is read as an HttpResponse; if fromJson yields null or any auth code
        // other than SERVICE_EXCEPTION, the result is UnexpectedErrorResponse, so only
        // SERVICE_EXCEPTION means user not found.
        return when (jsonManager.fromJson<HttpResponse>(response.errorBody()?.string(), HttpResponseTypeToken())?.authCode) {
            HttpResponse.AuthCode.SERVICE_EXCEPTION -> LookupResponse.UserNotFoundResponse(serviceUrl, email)
            else -> LookupResponse.UnexpectedErrorResponse(serviceUrl, email)
        }
    }

    companion object {
        const val TAG = "ResponseParser"

        const val SUCCESS = 200
        const val FAILURE_NOT_FOUND = 404
        const val FAILURE_SERVER = 500
    }
}
