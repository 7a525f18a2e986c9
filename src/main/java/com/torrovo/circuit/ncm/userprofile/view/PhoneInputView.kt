/*
 * Compound row for entering one phone number together with its type, plus a close button. The init
 * block inflates the layout, seeds the field with "+" and wires a text watcher, the type spinner
 * and the close listener. validatePhoneNumber switches the TextInputLayout error on or off, and
 * isErrorEnabled reports that state to callers. setPhoneNumber and getPhoneNumber convert between
 * the widgets and a PhoneNumber by using the spinner position as the type's numeric value.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.PhoneNumber
import unnamed.EmailValidator
import unnamed.PhoneInputClickListener
import unnamed.PhoneNumberWatcher
import unnamed.bindView

/**
 *
 * Input view for a phone number and its type
 *
 * @property phoneNumEditText PhoneNumberEditText
 * @property onCloseListener OnCloseListener
 */
class PhoneInputView(
    context: Context,
    attr: AttributeSet
) : LinearLayout(context, attr, 0) {
    val phoneNumEditText: EditText by bindView(R.id.phone_number)
    private val phoneTypeSpinner: Spinner by bindView(R.id.type_spinner)
    private val textInputLayout: TextInputLayout by bindView(R.id.text_input_layout)
    private val closeBtn: View by bindView(R.id.close_btn)
    /**
     * Exposed as a plain field for Java callers; setOnCloseListener assigns the same field.
     */
    @JvmField
    var onCloseListener: OnCloseListener? = null

    init {
        inflate(context, R.layout.phone_edittext_layout, this)
        // The field starts with a "+" prefix, and the first validation below runs on that same
        // text.
        phoneNumEditText.setText("+")
        phoneNumEditText.addTextChangedListener(
            PhoneNumberWatcher(this)
        )
        ArrayAdapter.createFromResource(
            context,
            R.array.phone_types,
            android.R.layout.simple_spinner_item
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            phoneTypeSpinner.adapter = it
        }
        closeBtn.setOnClickListener(
            PhoneInputClickListener(this)
        )
        validatePhoneNumber("+")

    }

    fun setPhoneNumber(phoneNumber: PhoneNumber) {
        // An empty number leaves the current text, such as the initial "+", in place.
        if (phoneNumber.phoneNumber.isNotEmpty()) {
            this.phoneNumEditText.setText(phoneNumber.phoneNumber)
        }
        // The spinner position is taken as the type value, so the order of phone_types must match
        // the numeric values of PhoneNumber.Type.
        phoneTypeSpinner.setSelection(phoneNumber.type.value)
    }

    /**
     * Is Error Enabled
     *
     * @return errorEnabled
     */
    fun isErrorEnabled(): Boolean {
        return textInputLayout.isErrorEnabled
    }

    /**
     * Validate Phone Number
     *
     * @param phoneNumber phone number
     * @return valid
     */
    fun validatePhoneNumber(phoneNumber: String?) =
        if (EmailValidator.isValid(phoneNumber)) {
            textInputLayout.error = null
            textInputLayout.isErrorEnabled = false
            true
        } else {
            textInputLayout.error = context.getString(R.string.res_ErrorPhoneNumber)
            textInputLayout.isErrorEnabled = true
            false
        }

    /**
     * Get Phone Number
     *
     * @return phoneNumber
     */
    fun getPhoneNumber() =
        PhoneNumber().apply {
            phoneNumber = phoneNumEditText.text.toString()
            // This is the reverse of setPhoneNumber: the selected position is converted back into
            // a Type.
            type = PhoneNumber.Type.fromValue(phoneTypeSpinner.selectedItemPosition)
        }

    fun setStartPositionFocus(position: Int) {
        // The position must be within the current text length, because EditText.setSelection
        // throws otherwise.
        phoneNumEditText.setSelection(position)
    }

    /**
     * Set Child Views Ids
     *
     * @param startId start ID reference
     */
    fun setChildViewsIds(startId: Int) {
        // Gives each child a distinct id derived from startId; for example, startId 1000 yields
        // 1100, 1200 and 1300.
        phoneNumEditText.id = startId + 100
        phoneTypeSpinner.id = startId + 200
        textInputLayout.id = startId + 300
    }

    /**
     * Set On Close Listener
     *
     * @param listener listener called when the close button is clicked
     */
    fun setOnCloseListener(listener: OnCloseListener) {
        onCloseListener = listener
    }

    /**
     * Called with this view so the owner can tell which of several rows should be removed.
     */
    interface OnCloseListener {

        /**
         * On Close
         *
         * @param phoneInputView  PhoneInputView
         */
        fun onClose(phoneInputView: PhoneInputView)
    }

    companion object
}
