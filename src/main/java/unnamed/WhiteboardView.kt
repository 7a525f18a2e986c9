package unnamed

import com.torrovo.circuit.whiteboard.model.DrawingsBundle

/**
 * The call screen's side of the whiteboard: the image-loading progress, errors, and the text tool's
 * keyboard for a drawing.
 */
interface WhiteboardView {
    fun setWhiteboardImageLoading(loading: Boolean)

    fun resetWhiteboardImageLoadingCount()

    fun showWhiteboardError(errorResId: Int)

    fun showWhiteboardKeyboard(bundle: DrawingsBundle)
}
