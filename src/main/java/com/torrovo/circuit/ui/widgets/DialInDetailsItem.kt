/*
 * Inflates a two-TextView layout into itself and fills its type and text from XML attributes, with
 * setters to change either one later.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import unnamed.StyleableAttrs
import unnamed.delegate

/**
 * Represents a view that contains information for a DialIn details item: a type
 * and a value for that type.
 */
class DialInDetailsItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var telUri : String? = null
    private val itemType by delegate<TextView>(R.id.dial_in_details_item_type)
    private val itemText by delegate<TextView>(R.id.dial_in_details_item_text)

    init {
        View.inflate(context, R.layout.dial_in_details_item, this)

        // Index 0 of StyleableAttrs.DialInDetailsItem feeds the text and index 1 feeds the type. A
        // missing attribute gives null, which leaves that TextView empty. The TypedArray is
        // recycled once both are read.
        val a = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.DialInDetailsItem,
                0, 0)

        itemText.text = a.getString(0)
        itemType.text = a.getString(1)
        a.recycle();
    }

    fun setItemText(itemTextString: String) {
        itemText.text = itemTextString
    }

    fun setItemType(itemTypeString: String) {
        itemType.text = itemTypeString
    }
}
