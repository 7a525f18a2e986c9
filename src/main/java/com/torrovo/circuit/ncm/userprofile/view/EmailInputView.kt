/*
 * Compound row for one email address that inflates an email field, a type spinner, an
 * error-capable input layout and a close button into itself. setEmail fills the row from an
 * EmailAddress, and the email getter builds one back, mapping type values to spinner positions in
 * both directions. Each edit stores currentText and reschedules the validation runnable on the
 * handler. textInputLayoutOf lets outside actions show or clear the error.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.EmailAddress
import unnamed.EmailInputClickListener
import unnamed.EmailValidationRunnable
import unnamed.bindView

class EmailInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val emailEditText by bindView<EditText>(R.id.email)
    private val emailTypeSpinner by bindView<Spinner>(R.id.type_spinner)
    private val textInputLayout by bindView<TextInputLayout>(R.id.text_input_layout)
    private val closeBtn by bindView<View>(R.id.close_btn)

    internal var onCloseListener: OnCloseListener? = null

    private val textWatcher = EmailTextWatcher()
    var currentText = ""
    /**
     * Handler() with no argument binds to the looper of the thread that builds this view, so the
     * delayed validation runs on that thread.
     */
    private val handler = Handler()

    private val validateTask = EmailValidationRunnable(this)

    init {
        View.inflate(context, R.layout.email_edittext_layout, this)

        emailEditText.addTextChangedListener(textWatcher)

        val spinnerAdapter = ArrayAdapter.createFromResource(context,
                R.array.email_types, android.R.layout.simple_spinner_item)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        emailTypeSpinner.adapter = spinnerAdapter

        closeBtn.setOnClickListener(EmailInputClickListener(this))
    }

    fun textInputLayoutOf(): TextInputLayout = textInputLayout

    fun setEmail(email: EmailAddress) {
        // An empty address leaves any text already in the field unchanged.
        if (email.address.isNotEmpty()) {
            emailEditText.setText(email.address)
        }
        emailTypeSpinner.setSelection(email.type.value)
        // Type 0 maps to the first spinner entry; every other type sits one position lower
        val typeId = email.type.value
        emailTypeSpinner.setSelection(if (typeId == 0) 0
        else typeId - 1)
    }

    /**
     * Reads the layout's error flag, which ShowEmailErrorAction sets and ClearEmailErrorAction
     * resets.
     */
    fun isErrorShown() = textInputLayout.isErrorEnabled

    val email: EmailAddress?
        get() {
            // An empty field returns null. Otherwise every spinner position except 0 maps back to
            // its type by adding one, so position 2 gives type 3.
            val email = emailEditText.text.toString()
            if (email.isEmpty()) {
                return null
            }

            val selectionId = emailTypeSpinner.selectedItemPosition
            val emailTypeId = if (selectionId == 0) 0
            else selectionId + 1

            val emailAddress = EmailAddress()
            emailAddress.address = email
            emailAddress.type = EmailAddress.Type.fromValue(emailTypeId)
            return emailAddress
        }

    /**
     * Gives each row's children distinct ids: offset 1000 gives 1100, 1200 and 1300. Android saves
     * and restores view state by id, so this keeps several rows apart.
     */
    fun setChildViewsIds(offset: Int) {
        emailEditText.id = offset + 100
        emailTypeSpinner.id = offset + 200
        textInputLayout.id = offset + 300
    }

    fun setOnCloseListener(onCloseListener: OnCloseListener) {
        this.onCloseListener = onCloseListener
    }

    interface OnCloseListener {
        fun onClose(view: EmailInputView)
    }

    // Validation is debounced: each edit cancels the pending check and schedules a new one
    private inner class EmailTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            handler.removeCallbacks(validateTask)
        }

        /**
         * With two quick edits, the check scheduled by the first is removed before the second is
         * posted. Validation then runs once, 300 ms after the last change, with currentText
         * holding the latest text.
         */
        override fun afterTextChanged(s: Editable) {
            currentText = s.toString()
            handler.postDelayed(validateTask, VALIDATION_DELAY_MS)
        }
    }

    companion object {
        private const val VALIDATION_DELAY_MS = 300L
    }
}
