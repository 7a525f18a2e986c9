/*
 * Maps the seek bar's position to a stroke weight. It shows the weight in the picker's text field
 * and reports it to the dialog listener.
 */
package unnamed

import android.widget.SeekBar
import com.torrovo.circuit.whiteboard.ui.WhiteboardColorPicker

class StrokeWeightSeekListener(private val picker: WhiteboardColorPicker) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress starts at 0, so progress 0 gives weight 1 and the weight is never 0.
        val weight = progress + 1
        picker.strokeWeight.setText(weight.toString())
        // A missing listener only skips the report. The text is still updated.
        picker.colorPickerDialogListener?.let {
            it.onStrokeWeightChanged(weight)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

}
