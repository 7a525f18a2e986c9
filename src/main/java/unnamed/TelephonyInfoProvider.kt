/*
 * Reports cellular status from Android system services: the current call state, microphone mute, a
 * SIM-and-network check, and whether telephony is usable. Each property queries the services again
 * on every read, so nothing is cached. A missing telephony service yields the idle or false
 * result, while a service of an unexpected type throws ClassCastException.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.torrovo.circuit.common.states.CellularCallState
import androidx.core.content.ContextCompat

class TelephonyInfoProvider(private val context: Context) : CellularCallStatus {

    /**
     * Checked on each access, so a permission granted later takes effect on the next read.
     */
    private val isPhoneStatePermissionGranted: Boolean get() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

    override val state : CellularCallState get() {
            // A telephony service of another type is an error, a missing one is not
            val systemService = context.getSystemService(Context.TELEPHONY_SERVICE)
            val manager: TelephonyManager? = systemService?.let {
                it as? TelephonyManager
                    ?: throw ClassCastException("Expected value type ${TelephonyManager::class.java}. Actual is $it")
            }
            // Ringing maps to RINGING and off-hook to ANSWERED; idle, any other value or a missing
            // manager give IDLE.
            return when (manager?.callState) {
                TelephonyManager.CALL_STATE_RINGING -> CellularCallState.RINGING
                TelephonyManager.CALL_STATE_OFFHOOK -> CellularCallState.ANSWERED
                else -> CellularCallState.IDLE
            }
        }

    /** Whether the device's microphone is muted. */
    override val isMuted: Boolean
        get() = (context.getSystemService(Context.AUDIO_SERVICE) as? android.media.AudioManager)?.isMicrophoneMute ?: false

    override val isOnHold: Boolean
        get() {
            // Without READ_PHONE_STATE the result is false, and the telephony service is not
            // queried.
            if (!isPhoneStatePermissionGranted)
                return false
            val systemService = context.getSystemService(Context.TELEPHONY_SERVICE)
            val connectionService: TelephonyManager? = systemService?.let {
                it as? TelephonyManager
                    ?: throw ClassCastException("Expected value type ${TelephonyManager::class.java}. Actual is $it")
            }

            // True only when the network type is known, a phone type exists and the SIM is not
            // absent; a missing manager gives false.
            return connectionService?.let {
                it.networkType != TelephonyManager.NETWORK_TYPE_UNKNOWN
                        && it.phoneType != TelephonyManager.PHONE_TYPE_NONE
                        && it.simState != TelephonyManager.SIM_STATE_ABSENT
            } ?: false
        }

    override val isTelephonySupported: Boolean
        get() {
            val systemService = context.getSystemService(Context.TELEPHONY_SERVICE)
            val manager: TelephonyManager? = systemService?.let {
                it as? TelephonyManager
                    ?: throw ClassCastException("Expected value type ${TelephonyManager::class.java}. Actual is $it")
            }
            // True when the device reports a phone type, or failing that when a dial intent from
            // ConversationUtils.dialNumber can be resolved.
            return manager?.let {
                it.phoneType != TelephonyManager.PHONE_TYPE_NONE
                        || IntentUtils.canResolveIntent(ConversationUtils.dialNumber(""))
            }
                ?: false
        }
}
