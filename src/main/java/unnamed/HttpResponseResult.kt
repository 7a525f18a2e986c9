/*
 * Gson TypeToken subclass that captures HttpResponse as a type for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.sdk.core.http.HttpResponse

class HttpResponseResult : TypeToken<HttpResponse>()
