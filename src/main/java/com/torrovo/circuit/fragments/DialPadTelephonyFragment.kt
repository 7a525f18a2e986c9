/*
 * Shows a dial pad during a telephony call and sends each key press two ways: the digit goes out
 * as a DTMF tone on the selected call, and the matching key code is typed into the digits field.
 * The view model is built from a factory that onAttach takes from the application component.
 * onViewCreated registers the fragment as press listener on each key in the view model's
 * digitKeyMap, which also supplies the key codes that are typed.
 */
package com.torrovo.circuit.fragments

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadViewModel
import com.torrovo.circuit.ui.widgets.DialPadKey
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.DialPadViewModelFactory

class DialPadTelephonyFragment : Fragment(R.layout.fragment_dialpad_telephony),
    DialPadKey.OnKeyPressedListener {
    /**
     * Hold a reference to the digits EditText in order to pass the key events from the dialpad
     * to the fields.
     */
    private var digitsEditText: EditText? = null

    /**
     * Set in onAttach, and the lazy view model below reads it on first use, so the view model must
     * not be touched before attachment.
     */
    private lateinit var dialPadViewModelFactory: DialPadViewModelFactory.Factory
    private val dialPadViewModel by viewModels<DialPadViewModel> {
        dialPadViewModelFactory.create(this, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applicationContext.let {
            // Any other application type ends attachment with a ClassCastException naming both
            // classes.
            if (it is CircuitApplication) {
                dialPadViewModelFactory = it.appComponent.callFactory
            } else {
                throw ClassCastException(
                    "Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                            "Actual is ${it?.javaClass?.canonicalName}"
                )
            }
        }
    }

    /**
     * Overrides the key pressed interface.
     */
    override fun onKeyPressed(view: View) {
        val id = view.id
        val viewModel = dialPadViewModel
        AppLogger.userAction("DialPadViewModel", "Sending dtmf tone with dial id: $id")

        // Maps the pressed key's id to the character sent as a tone. An unknown id is logged and
        // gives null, which skips the tone but still reaches the key-code lookup below.
        val digit = when (id) {
            R.id.dialpad_key_0 -> "0"
            R.id.dialpad_key_1 -> "1"
            R.id.dialpad_key_2 -> "2"
            R.id.dialpad_key_3 -> "3"
            R.id.dialpad_key_4 -> "4"
            R.id.dialpad_key_5 -> "5"
            R.id.dialpad_key_6 -> "6"
            R.id.dialpad_key_7 -> "7"
            R.id.dialpad_key_8 -> "8"
            R.id.dialpad_key_9 -> "9"
            R.id.dialpad_key_star -> "*"
            R.id.dialpad_key_pound -> "#"
            else -> {
                AppLogger.w("DialPadViewModel", "dialPadButtonPressed: unexpected code: $id")
                null
            }
        }
        AppLogger.userAction("DialPadViewModel", "Digit: $digit")
        val callId = viewModel.telephonyCallManager.getSelectedCallId()
        // A tone is sent only when a digit was recognised and a call is selected. Pressing a key
        // with no selected call sends nothing, but the typing below does not depend on the call.
        if (!digit.isNullOrEmpty() && !callId.isNullOrEmpty()) {
            // The tone is sent in the view model's scope on its IO dispatcher, off the main
            // thread.
            viewModel.launch(viewModel.dispatchers.ioDispatcher) {
                viewModel.sendDtmfToneWith(callId, digit)
            }
        }

        val keyCode = dialPadViewModel.digitKeyMap[view.id]
        if (keyCode != null) {
            // Pass the number to the digits widget directly.
            this.view?.let { v ->
                if (v.translationY == 0f) { // If we aren't in the process of animating out...
                    digitsEditText?.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                    val length = digitsEditText?.length()
                    // When the caret sits at the end with no selection, for example text of length
                    // 3 with start and end both 3, the cursor is hidden again.
                    if (length == digitsEditText?.selectionStart && length == digitsEditText?.selectionEnd) {
                        digitsEditText?.isCursorVisible = false
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.i("DialPadTelephonyFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        digitsEditText = view.findViewById<EditText>(R.id.dialpad_digits)?.apply {
            isCursorVisible = false
        }

        // Each id in digitKeyMap must be a DialPadKey in this layout, or findViewById returns null
        // and the listener call throws.
        for (id in dialPadViewModel.digitKeyMap.keys) {
            view.findViewById<DialPadKey>(id).setOnPressedListener(this)
        }
    }

    override fun onDestroyView() {
        AppLogger.i("DialPadTelephonyFragment", "onDestroyView")
        super.onDestroyView()
    }
}
