package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import unnamed.StyleableAttrs

/**
 * A subclass of LinearLayout that represents a single key on our dial pad.
 */
class DialPadKey(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    /**
     * Only the first call applies labels, because the tag is set at the end. Later calls do not
     * change the labels.
     */
    fun setLabels(digitLabel: String?, letterLabel: String?) {
        val inflatedLayout = View.inflate(context, R.layout.dialpad_key, this)

        if (tag == null) {
            // First time, so we need to set up the key views and the labels
            val keyViews = KeyViews(inflatedLayout)
            keyViews.digit.text = digitLabel
            keyViews.letters.text = letterLabel

            // Tweak the presentation of a few special keys
            if ("1" == digitLabel) {
                // A fully transparent color keeps the letter row's space but hides it.
                keyViews.letters.setTextColor(Color.TRANSPARENT)
            } else if ("#" == digitLabel || "*" == digitLabel) {
                // Pixels, which match the pixel value returned by getDimension.
                keyViews.digit.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.f_24))
                keyViews.letters.visibility = View.GONE
            }
            if ("+" == letterLabel) {
                keyViews.letters.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.f_14))
            }

            // Set the click listener
            setOnClickListener { v -> onPressedListener?.onKeyPressed(v) }

            // A non-null tag marks setup as done and gives later access to the views.
            tag = keyViews
        }
    }

    // Access to the onPressedListener
    private var onPressedListener: OnKeyPressedListener? = null
    fun setOnPressedListener(onPressedListener: OnKeyPressedListener) {
        this.onPressedListener = onPressedListener
    }

    /**
     * We maintain an object in the view's tag so that we have quick
     * reference to the component internals.
     */
    internal class KeyViews(root: View) {
        val digit: TextView = root.findViewById(R.id.dialpad_key_digit)
        val letters: TextView = root.findViewById(R.id.dialpad_key_letters)
    }

    /**
     * Specifies the OnPressedListener callback that we use to pass along
     * the fact a dial pad key has been pressed.
     */
    interface OnKeyPressedListener {
        /**
         * Handles the onKeyPressed event
         * @param key The key that is being pressed
         */
        fun onKeyPressed(key: View)
    }

    /**
     * Without attrs, setup still runs with null labels. That sets the tag, so later setLabels
     * calls cannot add labels.
     */
    init {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                    attrs,
                    StyleableAttrs.DialPadKey,
                    0, 0)
            setLabels(
                    a.getString(0),
                    a.getString(1))
            a.recycle()
        } else {
            setLabels(null, null)
        }
    }
}
