package unnamed

import com.torrovo.circuit.sdk.core.http.HttpResponse

class HttpResponseResult : ApiResponse<HttpResponse>()
