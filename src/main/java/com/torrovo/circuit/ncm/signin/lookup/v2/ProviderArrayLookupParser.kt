/*
 * Turns a successful lookup reply into login providers in two decoding passes. The first pass
 * reads the body as an array of strings. The second pass decodes each string as a Provider. Each
 * Provider then becomes a LoginProvider with its client list and type resolved. A null body, a
 * null decode result or an empty array gives PasswordScreenResponse. If the array is non-empty but
 * no entry decodes, the result is a SuccessResponse with an empty provider list.
 */
package com.torrovo.circuit.ncm.signin.lookup.v2

import retrofit2.Response
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrovo.circuit.ncm.signin.login.ApplicableClient
import unnamed.LoginProvider
import com.torrovo.circuit.ncm.signin.login.ProviderType
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import unnamed.LookupResponseParser
import unnamed.JsonManager
import java.util.Locale
import org.json.JSONException

class ProviderArrayLookupParser(jsonManager: JsonManager) : LookupResponseParser(jsonManager) {

	// The response is an array of JSON strings, each describing one login provider
	@Throws(JSONException::class)
	override fun parseSuccess(response: Response<String>, email: String, serviceUrl: String): LookupResponse =
		jsonManager.fromJson<Array<String>>(response.body(), ProviderArrayTypeToken())
			?.takeUnless { it.isEmpty() }
			?.mapNotNull { resText ->
				jsonManager.fromJson<Provider>(resText, ProviderTypeToken())
			}
			?.map { ssoMethod ->
				val applicableClients = ssoMethod.applicableClients
					?.takeUnless { it.isEmpty() }
					?.split(",")
					?.map { it.trim() }
					?.map { clientString ->
						try {
							// Each part is trimmed and lowercased before lookup, so " Foo" and
							// "foo" match the same constant. An empty part, as between the commas
							// in "a,,b", throws and becomes any.
							ApplicableClient.valueOf(clientString.lowercase(Locale.getDefault()))
						} catch (ignore: IllegalArgumentException) {
							ApplicableClient.any
						}
					}
					?.toList()
					?: listOf(ApplicableClient.any)
				// Only the first four ProviderType constants are compared with the raw type
				// string. A null or unmatched type maps to OTHER.
				LoginProvider(
					ssoMethod.providerId,
					ssoMethod.displayName,
					ssoMethod.description,
					applicableClients,
					ProviderType.values().take(4).find { it.type == ssoMethod.type } ?: ProviderType.OTHER
				)
			}
			?.let { loginProviders ->
				LookupResponse.SuccessResponse(serviceUrl, email, loginProviders)
			}
			?: LookupResponse.PasswordScreenResponse(serviceUrl, email)

	/**
	 * Target of the second decoding pass. applicableClients is one comma-separated string, not a
	 * JSON array.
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
