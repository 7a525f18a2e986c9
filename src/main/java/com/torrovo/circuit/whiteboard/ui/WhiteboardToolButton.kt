/*
 * Image button styled by the theme's imageButtonStyle attribute that carries an optional second
 * icon, which this class stores but never applies.
 */
package com.torrovo.circuit.whiteboard.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.torrovo.circuit.R
import androidx.appcompat.widget.AppCompatImageButton

class WhiteboardToolButton(context: Context, attrs: AttributeSet)
  : AppCompatImageButton(
     context,
     attrs,
     R.attr.imageButtonStyle
) {

  var alternativeIcon: Drawable? = null
}
