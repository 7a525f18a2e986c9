package unnamed

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.CircuitConnectionService

/**
 * The app's self-managed phone account, served by CircuitConnectionService. Incoming calls are
 * handed to the system under [phoneAccountHandle] (TelecomManager.addNewIncomingCall), so the
 * account is registered with the TelecomManager when this manager is first built.
 */
class PhoneAccountManager(context: Context) {

    val phoneAccountHandle = PhoneAccountHandle(ComponentName(context, CircuitConnectionService::class.java), ACCOUNT_ID)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val account = PhoneAccount.builder(phoneAccountHandle, context.getString(R.string.app_name))
                .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                .build()
            (context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)?.registerPhoneAccount(account)
        }
    }

    private companion object {
        const val ACCOUNT_ID = "circuit"
    }
}
