/*
 * UiResult.Data event wrapping a non-null HttpResponse, re-exposed as response.
 */
package unnamed

import com.torrovo.circuit.sdk.core.http.HttpResponse

class HttpResponseEvent(response: HttpResponse) : UiResult.Data<HttpResponse>(response) {
    val response: HttpResponse = data
}
