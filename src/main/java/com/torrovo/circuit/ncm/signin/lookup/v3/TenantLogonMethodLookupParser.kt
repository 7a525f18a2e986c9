/*
 * Turns a successful lookup reply into login providers. The body is first decoded into a
 * TenantLogonMethod wrapper. Its array of JSON strings is then decoded entry by entry as Provider.
 * Each Provider is mapped to a LoginProvider with its applicable clients and provider type
 * resolved. Entries that decode to null are dropped, so the result can be a SuccessResponse with
 * fewer providers than strings, or with none.
 */
package com.torrovo.circuit.ncm.signin.lookup.v3

import retrofit2.Response
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrovo.circuit.ncm.signin.login.ApplicableClient
import unnamed.LoginProvider
import com.torrovo.circuit.ncm.signin.login.ProviderType
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import unnamed.LookupResponseParser
import com.torrovo.circuit.ncm.signin.lookup.LookupResponseParsingException
import unnamed.JsonManager
import java.util.Locale
import org.json.JSONException

class TenantLogonMethodLookupParser(jsonManager: JsonManager) : LookupResponseParser(jsonManager) {

    /**
     * Unlike ProviderArrayLookupParser, a missing list is an error rather than a fallback to the password screen.
     */
    @Throws(LookupResponseParsingException::class, JSONException::class)
    override fun parseSuccess(response: Response<String>, email: String, serviceUrl: String): LookupResponse = run {
        // A null body, or a wrapper without the key, yields null here. Gson can leave a non-null
        // Kotlin field null when the key is absent.
        val tenantLogOnMethod = jsonManager.fromJson<TenantLogonMethod>(response.body(), TenantLogonMethodTypeToken())?.tenantLogOnMethod
        if (tenantLogOnMethod.isNullOrEmpty()) {
            // The JSONException is wrapped so callers see one parsing exception type, with the
            // missing key named in the message.
            throw LookupResponseParsingException(Exception("tenantLogOnMethod not found in the json"))
        }

        // Each entry is a JSON string describing one login provider
        tenantLogOnMethod.mapNotNull { resText ->
            jsonManager.fromJson<Provider>(resText, ProviderTypeToken())
        }.map { ssoMethod ->
            val applicableClients = ssoMethod.applicableClients
                ?.takeUnless { it.isEmpty() }
                ?.split(",")
                ?.map { it.trim() }
                ?.map { clientString ->
                    try {
                        // For example, "Foo, BAR" splits into "Foo" and "BAR", which are trimmed
                        // and lowercased before lookup.
                        ApplicableClient.valueOf(clientString.lowercase(Locale.getDefault()))
                    } catch (ignore: IllegalArgumentException) {
                        // An unknown name becomes any instead of failing. The list therefore has
                        // one element per comma-separated part.
                        ApplicableClient.any
                    }
                }
                ?.toList()
                ?: listOf(ApplicableClient.any)
            // Only the first four ProviderType entries are compared with type. A null or unmatched
            // type falls back to OTHER.
            LoginProvider(
                ssoMethod.providerId,
                ssoMethod.displayName,
                ssoMethod.description,
                applicableClients,
                ProviderType.entries.take(4).find { it.type == ssoMethod.type } ?: ProviderType.OTHER
            )
        }.toList().let { loginProviders ->
            LookupResponse.SuccessResponse(serviceUrl, email, loginProviders)
        }
    }

    /**
     * Wrapper whose single array holds one JSON-encoded provider per element.
     */
    @Keep
    class TenantLogonMethod(
        @SerializedName("tenantLogOnMethod") val tenantLogOnMethod: Array<String>
    )

    /**
     * Second-pass target. A null or empty applicableClients means any client.
     */
    @Keep
    class Provider(
        @SerializedName("providerId") val providerId: String,
        @SerializedName("displayName") val displayName: String,
        @SerializedName("description") val description: String?,
        @SerializedName("applicableClients") val applicableClients: String?,
        @SerializedName("type") val type: String?
    )

}
