/*
 * Wraps a Material TextInputLayout and an EditText, found by tag, together with an eye icon, and
 * reads the hint from the view's styled attributes. The focus and visibility-toggle listeners
 * receive this view and reach the inner views through its internal fields. Saved state bundles the
 * parent's state with the typed text so rotation keeps the password.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.R
import unnamed.PasswordFocusListener
import unnamed.PasswordVisibilityToggleListener
import unnamed.StyleableAttrs

class PasswordEditText(
        context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val textInputLayout: TextInputLayout
    internal lateinit var editText: EditText
    internal val eyeIcon: ImageView

    private var hint: String? = null
    internal var initialized = false

    init {
        // The attribute at index 0 of the PasswordEditText styleable becomes the hint. The array
        // is recycled even if reading fails.
        context.obtainStyledAttributes(attrs, StyleableAttrs.PasswordEditText, 0, 0)?.apply {
            try {
                hint = getString(0)
            } finally {
                recycle()
            }
        }

        inflate(context, R.layout.password_material_edit_text, this)

        eyeIcon = findViewById(R.id.pwd_eye)
        textInputLayout = findViewWithTag("pwd_ti")
        textInputLayout.hint = hint
        editText = findViewWithTag<EditText>("pwd_tag").apply {
            // The DONE action and no fullscreen extract UI apply to the keyboard for this field.
            imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        }
        editText.onFocusChangeListener = PasswordFocusListener(this)
        // The flag is set after the focus listener is attached and before the eye icon's listener.
        initialized = true
        eyeIcon.setOnClickListener(PasswordVisibilityToggleListener(this))
    }

    /**
     * The bundle holds the parent's state under PARCELABLE_KEY and the text under PWD_TEXT_KEY.
     * The text is a CharSequence and can be null.
     */
    override fun onSaveInstanceState(): Parcelable = bundleOf(
            PARCELABLE_KEY to super.onSaveInstanceState(),
            PWD_TEXT_KEY to editText.text)

    override fun onRestoreInstanceState(state: Parcelable?) {
        var parcelable = state

        // Only a Bundle from onSaveInstanceState is unpacked. Any other state goes unchanged to
        // super.
        if (parcelable is Bundle) {
            editText.setText(parcelable.getCharSequence(PWD_TEXT_KEY))
            @Suppress("DEPRECATION")
            parcelable = parcelable.getParcelable(PARCELABLE_KEY)
        }

        super.onRestoreInstanceState(parcelable)
    }

    fun setError(error: CharSequence) {
        textInputLayout.error = error
    }

    fun clearError() {
        textInputLayout.apply {
            error = null
            isErrorEnabled = false
        }
    }

    fun setString(string: String) {
        editText.setText(string)
    }

    /**
     * Returns "" when the text is null.
     */
    fun getString(): String = editText.text?.toString() ?: ""

    /**
     * @return Internal [EditText]
     */
    fun getEditText(): EditText = editText

    companion object {
        private const val PARCELABLE_KEY = "PARCELABLE_KEY"
        private const val PWD_TEXT_KEY = "PWD_TEXT_KEY"
    }
}
