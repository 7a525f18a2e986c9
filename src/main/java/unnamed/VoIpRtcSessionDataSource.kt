/*
 * Gson type token capturing the nullable VoIpRtcSessionData type for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.common.notification.firebase.data.VoIpRtcSessionData

internal class VoIpRtcSessionDataSource : TypeToken<VoIpRtcSessionData?>()
