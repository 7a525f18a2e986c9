/*
 * Handles a change of the checked whiteboard tool. It hides the color picker and any open image
 * tool dialog, then stores checkedId as the panel's selectedTool. A drawing tool sets the matching
 * DrawingTool on the panel's drawingsBundle and hands the bundle to toolClickListener. The image
 * tool reopens its dialog instead.
 */
package unnamed

import android.view.View
import android.widget.RadioGroup
import com.torrovo.circuit.R
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingPanel

class ToolSelectionListener(private val panel: WhiteboardDrawingPanel)
    : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        panel.whiteboardColorPicker.visibility = View.GONE
        // This hiding runs before the switch, so the image tool branch always finds the dialog not
        // VISIBLE. Example: the dialog is visible and image_tool is checked, so it is hidden here
        // and the toggle below makes it VISIBLE again.
        if (panel.imageToolDialog.visibility == View.VISIBLE) {
            panel.imageToolDialog.visibility = View.GONE
        }
        // The id is stored even when no branch matches, and even when no listener is set.
        panel.selectedTool = checkedId
        val clickHandler: WhiteboardDrawingPanel.ToolClickListener? = panel.toolClickListener
        when (checkedId) {
            // With no toolClickListener, a drawing tool only updates selectedTool and the bundle's
            // tool is left as it was.
            R.id.selection_tool -> if (clickHandler != null) {
                val bundle = panel.drawingsBundle
                bundle.tool = DrawingTool.SELECTION
                clickHandler.onDrawingToolSelected(bundle)
            }
            R.id.line_tool -> if (clickHandler != null) {
                val bundle = panel.drawingsBundle
                bundle.tool = DrawingTool.LINE
                clickHandler.onDrawingToolSelected(bundle)
            }
            R.id.pencil_tool -> if (clickHandler != null) {
                val bundle = panel.drawingsBundle
                bundle.tool = DrawingTool.PENCIL
                clickHandler.onDrawingToolSelected(bundle)
            }
            R.id.rectangle_tool -> if (clickHandler != null) {
                val bundle = panel.drawingsBundle
                bundle.tool = DrawingTool.RECTANGLE
                clickHandler.onDrawingToolSelected(bundle)
            }
            R.id.text_tool -> if (clickHandler != null) {
                val bundle = panel.drawingsBundle
                bundle.tool = DrawingTool.TEXT
                clickHandler.onDrawingToolSelected(bundle)
            }
            // The oval button maps to DrawingTool.CIRCLE.
            R.id.oval_tool -> if (clickHandler != null) {
                val bundle = panel.drawingsBundle
                bundle.tool = DrawingTool.CIRCLE
                clickHandler.onDrawingToolSelected(bundle)
            }
            // The dialog opens without any toolClickListener call, so the bundle keeps its
            // previous tool.
            R.id.image_tool -> {
                panel.imageToolDialog.visibility =
                        if (panel.imageToolDialog.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

}
