package unnamed

import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingView

/**
 * The call screen's whiteboard views, given to the call scope of the graph (AppComponent.CallComponent),
 * which builds the WhiteboardPresenter over them.
 */
class WhiteboardViewsHolder(@JvmField val whiteboardView: WhiteboardView, @JvmField val drawingView: WhiteboardDrawingView)
