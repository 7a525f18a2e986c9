package unnamed

import android.graphics.Paint
import android.graphics.Path
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.model.DrawingsBundle

/**
 * The stroke being drawn on the whiteboard: the drawing (tool, colour, width and the points
 * recorded so far), the path shown while the finger moves and its paint, and the start point.
 * The listener is told when a drawing is finished, when a text is asked for, and when the view
 * has been drawn.
 */
class WhiteboardPainter {

    interface Listener {
        /** A drawing was finished and is to be added to the whiteboard. */
        fun onElementDrawn(bundle: DrawingsBundle)

        /** The text tool was used: the text for this drawing is asked for. */
        fun showDrawingPreview(drawingsBundle: DrawingsBundle)

        /** The view has drawn the whiteboard. */
        fun finishSvgUpdate()
    }

    var listener: Listener? = null

    /**
     * The drawing in progress. A new painter draws nothing (the selection tool) in black.
     */
    var drawingColor = DrawingsBundle(DrawingsBundle.DrawingColor.BLACK, DEFAULT_STROKE_WIDTH, DrawingTool.SELECTION)

    val path = Path()

    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = DEFAULT_STROKE_WIDTH.toFloat()
    }

    /** True between touch down and touch up. */
    var drawing = false

    var lastX = 0f
    var lastY = 0f

    /** The radius of the circle being drawn. */
    var radius = 0f

    companion object {
        const val DEFAULT_STROKE_WIDTH = 3
    }
}
