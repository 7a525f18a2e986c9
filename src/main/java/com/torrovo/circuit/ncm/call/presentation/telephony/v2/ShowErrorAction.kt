package com.torrovo.circuit.ncm.call.presentation.telephony.v2

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the error message [messageId] of the phone call screen as a toast. */
class ShowErrorAction(private val context: Context, @StringRes private val messageId: Int) : Runnable {
    override fun run() {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
    }
}
