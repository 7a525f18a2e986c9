/*
 * Handles a successful lookup reply by decoding it as a list of key/value settings, using
 * IndustrialClientSettingsTypeToken, and writing each pair into the injected string store. If the
 * body is null, or it decodes to null or to a null list, nothing is stored. The returned response
 * holds only the service URL and email, so the store is where the parsed data ends up.
 */
package com.torrovo.circuit.ncm.signin.lookup.ic

import retrofit2.Response
import androidx.annotation.Keep
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import unnamed.LookupResponseParser
import unnamed.JsonManager
import unnamed.StringStore
import org.json.JSONException

class IcLookupParser(jsonManager: JsonManager, private val icSettingStore: StringStore) : LookupResponseParser(
	jsonManager
) {
	@Throws(JSONException::class)
	override fun parseSuccess(response: Response<String>, email: String, serviceUrl: String): LookupResponse {
		// Every key/value pair of the response is kept in the industrial client setting store
		jsonManager.fromJson<IndustrialClientSettings>(response.body(), IndustrialClientSettingsTypeToken())
			?.also { settings ->
				settings.industrialClientSetting
					?.forEach { setting ->
						icSettingStore[setting.key] = setting.value
					}
			}
		// This is returned whether or not any settings were decoded or stored.
		return LookupResponse.ParsingErrorResponse(serviceUrl, email)
	}

	@Keep
	data class IndustrialClientSettings(val industrialClientSetting: List<IndustrialClientSetting>)

	@Keep
	data class IndustrialClientSetting(val key: String, val value: String)
}
