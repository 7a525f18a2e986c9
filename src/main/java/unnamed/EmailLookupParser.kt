/*
 * Turns a successful email lookup body, a JSON array of authentication type strings, into a
 * LookupResponse. With no types it sends the user to the password screen. Otherwise each type
 * becomes a LoginProvider for any client: "ces" is marked as credentials and every other type as
 * other.
 */
package unnamed

import retrofit2.Response
import com.torrovo.circuit.ncm.signin.login.ApplicableClient
import com.torrovo.circuit.ncm.signin.login.ProviderType
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import org.json.JSONException
import com.google.gson.reflect.TypeToken

class EmailLookupParser(jsonManager: JsonManager) : LookupResponseParser(jsonManager) {

    /**
     * The subclass captures the Array<String> generic type for the JSON manager.
     */
    private class StringArrayTypeToken : TypeToken<Array<String>>()

    @Throws(JSONException::class)
    override fun parseSuccess(response: Response<String>, email: String, serviceUrl: String): LookupResponse {
        AppLogger.info("Parser", "$serviceUrl ${response.code()} ${response.body()}")
        /**
         * A null body or null parse result gives null, which isNullOrEmpty treats like an empty
         * array.
         */
        val authTypes = jsonManager.fromJson(response.body(), StringArrayTypeToken())?.toList()
        return when {
            authTypes.isNullOrEmpty() -> LookupResponse.PasswordScreenResponse(serviceUrl, email)
            else -> {
                LookupResponse.SuccessResponse(serviceUrl, email, authTypes.map { type ->
                    LoginProvider(
                        type,
                        "",
                        "",
                        listOf(ApplicableClient.any),
                        when (type) {
                            "ces" -> ProviderType.CREDENTIALS
                            else -> ProviderType.OTHER
                        }
                    )
                })
            }
        }
    }
}
