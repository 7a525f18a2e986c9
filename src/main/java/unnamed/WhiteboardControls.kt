/*
 * Declares what a whiteboard controller exposes: tool selection, clearing, editing, undo, adding
 * images, call-driven canvas updates, size changes and a start, dispose and release lifecycle. It
 * also receives whiteboard keyboard results.
 */
package unnamed

import android.net.Uri
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import com.torrovo.circuit.whiteboard.ui.WhiteboardKeyboardFragment
import net.mirivio.protobuf.call.Call

interface WhiteboardControls: WhiteboardKeyboardFragment.ResultListener {
    fun selectTool(tool: DrawingTool)
    fun clear()
    fun edit(bundle: DrawingsBundle)
    fun onCallStarted(call: Call)
    fun updateCanvas(call: Call)
    fun addImage(file: Uri)
    fun dispose()
    fun onCanvasSizeChanged(width: Int, height: Int)
    fun undo()
    fun start()
    fun release()
}
