package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

/**
 * A view that draws an SVG document. It keeps the document's view box and the canvas it is drawn
 * on, in work-area units, as the whiteboard presenter sets them up.
 */
abstract class SvgView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {
    open var viewboxWidth = 0
    open var viewboxHeight = 0
    open var canvasWidth = 0
    open var canvasHeight = 0
    open var scaledWidth = 0f
    var scaledHeight = 0

    @Throws(SVGParseException::class)
    abstract fun loadSvg(svg: SVG)
}
