/*
 * Inflates the color-picker panel into this layout, hooks its color radio group and stroke seek
 * bar to separate listener classes, and shows stroke weight as seek progress plus one;
 * colorPickerDialogListener stays null until assigned.
 */
package com.torrovo.circuit.whiteboard.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import unnamed.ColorPickerSelectionListener
import unnamed.StrokeWeightSeekListener
import unnamed.bindView

@SuppressLint("ViewConstructor")
class WhiteboardColorPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Runs in the constructor, so the panel's children exist before onFinishInflate reads the
     * bound views.
     */
    init {
        inflate(context, R.layout.whiteboard_color_picker, this)
    }

    val seekBar: SeekBar by bindView(R.id.seek_bar)
    val colorsContainer: RadioGroup by bindView(R.id.colors_container)
    val strokeWeight: TextView by bindView(R.id.stroke_weight_value)

    var colorPickerDialogListener: ColorPickerDialogListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        colorsContainer.setOnCheckedChangeListener(ColorPickerSelectionListener(this))
        seekBar.setOnSeekBarChangeListener(StrokeWeightSeekListener(this))
        // The displayed weight is offset by one, so progress 0 shows 1.
        strokeWeight.text = (seekBar.progress + 1).toString()
    }

    /**
     * Callback contract for color choice and stroke-weight changes; an implementer is supplied
     * through colorPickerDialogListener.
     */
    interface ColorPickerDialogListener {
        fun onColorSelected(color: DrawingsBundle.DrawingColor)
        fun onStrokeWeightChanged(strokeWeight: Int)
    }
}
