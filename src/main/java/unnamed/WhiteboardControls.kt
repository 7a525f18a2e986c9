package unnamed

import android.net.Uri
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import com.torrovo.circuit.whiteboard.ui.WhiteboardKeyboardFragment
import net.mirivio.protobuf.call.Call

/**
 * Commands and callbacks for a whiteboard. It also receives text results from
 * WhiteboardKeyboardFragment through ResultListener.
 */
interface WhiteboardControls: WhiteboardKeyboardFragment.ResultListener {
    fun onToolSelected(tool: DrawingTool)
    fun saveDrawings()
    fun onDrawingsLoaded(bundle: DrawingsBundle)
    fun onCallStarted(call: Call)
    fun onCallEnded(call: Call)
    fun onImageSelected(file: Uri)
    fun dispose()
    fun onCanvasSizeChanged(width: Int, height: Int)
    fun redo()
    fun undo()
    fun clearDrawings()
}
