package unnamed

import okhttp3.Interceptor

/**
 * The network interceptors that every HTTP client of the app adds.
 */
class NetworkInterceptors(val interceptors: List<Interceptor>)
