/*
 * Retrofit builds the implementation of these endpoint signatures from their annotations. Each
 * call gives back the whole Response, so callers check the status and body themselves. Every
 * method except the password reset returns an RxJava 1 Observable, which sends its request on
 * subscription; the reset is a suspend function.
 */
package unnamed

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.Observable

/**
 * The app's HTTP API on one server (CircuitApiImpl): sign-in, password reset, CNS registration
 * and plain requests that go past the JS SDK.
 */
interface PasswordAndUserApi {

    /** The server's HTTP endpoints; every body is read as text. */
    interface ApiService {
        @GET
        suspend fun requestPasswordReset(@Url url: String?): Response<String>

        @GET
        fun getUserInfo(@Url url: String): Observable<Response<String>>

        /**
         * Retrofit URL-encodes the id into the path, under the base URL.
         */
        @GET("rest/v2/users/{userId}")
        fun getUserById(@Path("userId") userId: String): Observable<Response<String>>

        @GET("rest/v2/conversations/{convId}")
        fun getConversationById(@Path("convId") convId: String): Observable<Response<String>>

        /**
         * Neither this POST nor the DELETE below sends a body; the caller's URL is the whole
         * target.
         */
        @POST
        fun postRequest(@Url url: String): Observable<Response<String>>

        @DELETE
        fun deleteRequest(@Url url: String): Observable<Response<String>>

        /**
         * The map's headers are added per call. The body's content type comes from the
         * RequestBody, because this method is not form-encoded.
         */
        @POST
        fun postForm(@Url url: String, @HeaderMap headers: Map<String, String>, @Body data: RequestBody): Observable<Response<String>>

        /** The sign-in methods of the email's tenant. */
        @GET("rest/v2/lookup")
        fun lookupByEmail(@Query("email") email: String, @Query("sessionId") sessionId: String?): Observable<Response<String>>

        /** Form login; the answer sets the session cookie. */
        @FormUrlEncoded
        @POST("mobilelogin")
        fun mobileLogin(@FieldMap params: Map<String, String?>): Observable<Response<String>>

        @GET("mobilessologin")
        fun mobileSsoLogin(@QueryMap params: Map<String, String>): Observable<Response<String>>

        /**
         * The SAML answer is posted form-encoded as the SAMLResponse field.
         */
        @FormUrlEncoded
        @POST("mobilessologin/callback")
        fun ssoLoginCallback(@Field("SAMLResponse") samlResponse: String): Observable<Response<String>>

        @GET("rest/v2/pendingNotifications")
        fun getPendingNotifications(@Query("teaser") teaser: String): Observable<Response<String>>

        /**
         * The Kotlin parameter cnsDeviceIdVoip is sent as the form field cnsDeviceIdVoIP.
         */
        @FormUrlEncoded
        @POST("rest/v2/cnsDevice")
        fun registerCnsDevice(
            @Field("cnsDeviceId") cnsDeviceId: String,
            @Field("cnsDeviceIdVoIP") cnsDeviceIdVoip: String,
            @Field("cnsServerType") cnsServerType: String
        ): Observable<Response<String>>
    }
}
