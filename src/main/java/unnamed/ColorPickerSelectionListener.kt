/*
 * Turns the checked radio button of the whiteboard colour group into a drawing colour and passes
 * it to the picker's dialog listener.
 */
package unnamed

import android.widget.RadioGroup
import com.torrovo.circuit.R
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import com.torrovo.circuit.whiteboard.ui.WhiteboardColorPicker

class ColorPickerSelectionListener(private val picker: WhiteboardColorPicker) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        // Ids other than the four colour buttons are ignored, and nothing is sent while the picker
        // has no listener set.
        when (id) {
            R.id.black -> picker.colorPickerDialogListener?.onColorSelected(DrawingsBundle.DrawingColor.BLACK)
            R.id.blue -> picker.colorPickerDialogListener?.onColorSelected(DrawingsBundle.DrawingColor.BLUE)
            R.id.green -> picker.colorPickerDialogListener?.onColorSelected(DrawingsBundle.DrawingColor.GREEN)
            R.id.red -> picker.colorPickerDialogListener?.onColorSelected(DrawingsBundle.DrawingColor.RED)
        }
    }
}
