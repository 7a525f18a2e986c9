/*
 * Registers self-managed VoIP connections for incoming calls with the platform telecom framework.
 * When the framework asks for the incoming-call UI, the connection launches IncomingCallActivity
 * with the request's extras. It then disconnects and destroys itself at once, so its only job is
 * to bring up that screen.
 */
package com.torrovo.circuit.ncm

import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle

import com.torrovo.circuit.ncm.call.IncomingCallActivity

import unnamed.ActionNames
import unnamed.IntentExtras

@TargetApi(26)
class CircuitConnectionService : ConnectionService() {
    /**
     * A null request gives an empty Bundle, so the connection always has extras to forward.
     */
    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?,
    ): Connection = IncomingConnection(updatedExtras = request?.extras ?: Bundle())

    @TargetApi(26)
    inner class IncomingConnection(
        val updatedExtras: Bundle,
    ) : Connection() {
        init {
            connectionProperties = PROPERTY_SELF_MANAGED
            audioModeIsVoip = true
        }

        override fun onShowIncomingCallUi() {
            val intent =
                Intent(
                    this@CircuitConnectionService,
                    IncomingCallActivity::class.java,
                ).apply {
                    putExtras(updatedExtras)
                    // A missing flag reads as false, which leaves the existing task in place.
                    if (updatedExtras.getBoolean(IntentExtras.isFromBackground)) {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    addFlags(Intent.FLAG_FROM_BACKGROUND)
                    // The timestamp makes each action unique, so the fixed request code 1231 with
                    // FLAG_UPDATE_CURRENT does not rewrite an earlier launch's PendingIntent.
                    action = ActionNames.CALL_ACTION + "." + System.currentTimeMillis()
                }
            PendingIntent
                .getActivity(
                    this@CircuitConnectionService.applicationContext,
                    1231, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                ).send()
            setDisconnected(DisconnectCause(DisconnectCause.ANSWERED_ELSEWHERE))
            destroy()
        }
    }
}
