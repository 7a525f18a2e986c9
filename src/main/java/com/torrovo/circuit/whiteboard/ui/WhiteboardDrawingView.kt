package com.torrovo.circuit.whiteboard.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.torrovo.circuit.R
import com.torrovo.circuit.whiteboard.model.DrawingTool
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.SvgView
import unnamed.WhiteboardPainter
import unnamed.isLandscape

class WhiteboardDrawingView(context: Context, attrs: AttributeSet) : SvgView(context, attrs, 0) {
  private var svg: SVG? = null
  private var width = 0
  private var height = 0
  private var drawHeight = 0f
  private var clickListener: View.OnClickListener? = null
  var scale = 1f
  private var fitToWidth = true
  private var fitWidth = 0f
  private var boardWidth = 0f // The fixed work-area coordinates

  // When true the view takes the height of the screen and touches draw on the whiteboard,
  // otherwise the height follows the whiteboard and touches pan and zoom
  var inDrawingMode = false
    set(value) {
      field = value
      if (!value) {
        scale = 1f
        offsetX = 0f
        offsetY = 0f
      }
    }
  // The presenter sets the canvas up under SvgView's names: the work area (the whiteboard's view
  // box) in work-area units, and the canvas in pixels; this view reads them as its own fields.
  override var viewboxWidth = 0
    set(value) { field = value; fitWidth = value.toFloat() }
  override var viewboxHeight = 0
    set(value) { field = value; boardWidth = value.toFloat() }
  override var canvasWidth = 0
    set(value) { field = value; width = value }
  override var canvasHeight = 0
    set(value) { field = value; height = value }
  override var scaledWidth = 0f
    set(value) { field = value; drawHeight = value }
  @JvmField var offsetX = 0f
  @JvmField var offsetY = 0f

  private val scaleDetector = ScaleGestureDetector(
      context, ScaleListener())
  private val gestureDetector = GestureDetector(
      context, GestureListener())
  var screenHeight = 0
  var whiteboardPainter: WhiteboardPainter? = null
  /**
   * Both sizes are floats, so a zero boardWidth gives infinity or NaN rather than throwing. With
   * height 1000 and boardWidth 500 the ratio is 2 screen pixels per work-area unit.
   */
  val ratio: Float get() = height / boardWidth

  @Throws(SVGParseException::class)
  override fun loadSvg(svg: SVG) {
    this.svg = svg
    // Letting the document fill the canvas means only the view box decides which part of the
    // whiteboard is shown.
    svg.setDocumentWidth("100%")
    svg.setDocumentHeight("100%")
    requestLayout()
    invalidate()
  }

  /**
   * Zoom and pan are reset first. In portrait the height is then taken from the screen.
   */
  fun refreshLayout() {
    if (scale > 1) {
      scale = 1f
      offsetX = 0f
      offsetY = 0f
      invalidate()
    }
    if (!context.isLandscape) {
      height = screenHeight
      drawHeight = width / ratio
      requestLayout()
    }
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawColor(context.getColor(R.color.white))
    val scale = scale

    // Work only with the fixed work-area coordinates
    val viewBoxHeight = boardWidth / scale
    // Zooming shrinks the view box. With boardWidth 1000 and scale 2, the box is 500 units high,
    // so half the area fills the view.
    var viewBoxWidth = drawHeight / scale
    if (!fitToWidth) viewBoxWidth = fitWidth / scale

    // Set the position on the canvas. This allows panning by dragging
    svg?.setDocumentViewBox(offsetX, offsetY, viewBoxWidth, viewBoxHeight)

    svg?.renderToCanvas(canvas)

    whiteboardPainter?.let {
      if (it.drawing) {
        canvas.drawPath(it.path, it.paint)
      }
      it.listener?.finishSvgUpdate()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (context.isLandscape) {
      // The width is scaled from the height of the whiteboard
      val measuredWidth = (height * fitWidth / boardWidth).toInt()
      drawHeight = fitWidth
      setMeasuredDimension(measuredWidth, height)
      if (offsetY > 0f || offsetX <= 0f) return
      offsetX = 0f
    } else if (inDrawingMode) {
      // In drawing mode the height is always the height of the screen
      setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), screenHeight)
    } else {
      // The height is scaled from the width of the whiteboard and the current scale
      val imgHeight = (boardWidth * width / fitWidth * scale).toInt()
      // Past the screen height, the sizes from the parent's measure specs are used.
      if (imgHeight > screenHeight) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))
        return
      }
      setMeasuredDimension(width, imgHeight)
      // Returning when the height is unchanged stops requestLayout from triggering another measure
      // pass forever.
      if (imgHeight == height) return
      height = imgHeight
      drawHeight = width / ratio
      requestLayout()
      invalidate()
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val currentTool = whiteboardPainter?.drawingColor?.tool ?: DrawingTool.SELECTION

    if (!inDrawingMode || currentTool == DrawingTool.SELECTION) {
      // The scale detector runs first so that it sees every event; the || below would otherwise
      // skip it.
      val isScaling = scaleDetector.onTouchEvent(event)
      return gestureDetector.onTouchEvent(event) || isScaling
    }

    // If there is a drawing going on, take into account the current offset
    // to convert the screen coordinates into the work-area coordinates
    val x = event.x * (boardWidth / height) + offsetX
    val y = event.y / ratio + offsetY

    when (event.action) {
      MotionEvent.ACTION_DOWN -> whiteboardPainter?.let {
        it.drawingColor.points.clear()
        // These branches follow DrawingTool declaration order, so reordering the enum changes
        // which branch runs.
        when (it.drawingColor.tool.ordinal) {
          4 -> it.drawingColor.addPoints("M$x $y")
          6 -> it.drawingColor.addPoints(x.toString(), y.toString())
        }
        it.drawing = true
        it.path.reset()
        it.path.moveTo(x, y)
        // lastX and lastY stay at the touch-down point for tools 3, 5 and 7, and only tool 4 moves
        // them.
        it.lastX = x
        it.lastY = y
      }
      MotionEvent.ACTION_MOVE -> whiteboardPainter?.let {
        when (it.drawingColor.tool.ordinal) {
          // Straight line from the start point
          3 -> {
            it.path.reset()
            it.path.moveTo(x, y)
            it.path.lineTo(it.lastX, it.lastY)
          }
          // Free-hand path, smoothed with quadratic curves
          4 -> {
            val dx = abs(x - it.lastX)
            val dy = abs(y - it.lastY)
            // Moves under 4 work-area units are dropped, which keeps jitter out of the path and
            // the point list.
            if (dx >= 4f || dy >= 4f) {
              // The last point becomes the control point and the midpoint the end. From (0,0) to
              // (10,4) this records "Q0 0 5 2".
              val midX = (it.lastX + x) / 2
              val midY = (it.lastY + y) / 2
              it.drawingColor.addPoints("Q${it.lastX} ${it.lastY} $midX $midY")
              it.path.quadTo(it.lastX, it.lastY, midX, midY)
              it.lastX = x
              it.lastY = y
            }
          }
          // Circle around the start point
          5 -> {
            it.path.reset()
            it.path.moveTo(x, y)
            val dx = abs(it.lastX - x)
            val dy = abs(it.lastY - y)
            val longer = max(dx, dy)
            // This equals 2 × longer − shorter. dx 30 and dy 10 give a radius of 50.
            it.radius = longer - min(dx, dy) + longer
            it.path.addCircle(it.lastX, it.lastY, it.radius, Path.Direction.CW)
          }
          // Rectangle between the start point and the current point
          7 -> {
            it.path.reset()
            it.path.moveTo(x, y)
            it.path.lineTo(x, it.lastY)
            it.path.lineTo(it.lastX, it.lastY)
            it.path.lineTo(it.lastX, y)
            it.path.lineTo(x, y)
          }
        }
      }
      MotionEvent.ACTION_UP -> whiteboardPainter?.let {
        it.drawing = false
        when (it.drawingColor.tool.ordinal) {
          // The order here is lastX, x, lastY, y, which differs from the rectangle's order.
          3 -> it.drawingColor.addPoints(it.lastX.toString(), x.toString(), it.lastY.toString(), y.toString())
          4 -> it.drawingColor.addPoints("L$x $y")
          5 -> it.drawingColor.addPoints(it.lastX.toString(), it.lastY.toString(), it.radius.toString())
          // Text returns early and skips onDrawingFinished; the text request handles that drawing
          // instead.
          6 -> {
            it.listener?.showDrawingPreview(it.drawingColor)
            invalidate()
            return true
          }
          7 -> it.drawingColor.addPoints(it.lastX.toString(), it.lastY.toString(), x.toString(), y.toString())
        }
        it.listener?.onElementDrawn(it.drawingColor)
      }
    }

    // Make sure it invalidates the view even if no drawing or moving is performed
    invalidate()
    return true
  }

  /**
   * The listener is only kept here and is called from a confirmed single tap, so the view's own
   * click handling stays unset.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    clickListener = l
  }

  inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
      // Account for 'ratio', the offsets and the current scale to limit the panning to the original
      // work area coordinates
      var newX = offsetX + (distanceX / ratio) / scale
      val drawWidth = drawHeight / scale
      // The pan is clamped so the view box stays between 0 and the work-area edge on each axis.
      if (newX + drawWidth > fitWidth) {
        newX = fitWidth - drawWidth
      } else if (newX < 0) {
        newX = 0f
      }

      offsetX = newX

      var newY = offsetY + (distanceY / ratio) / scale
      val drawHeight = boardWidth / scale
      if (newY + drawHeight > boardWidth) {
        newY = boardWidth - drawHeight
      } else if (newY < 0) {
        newY = 0f
      }

      offsetY = newY
      invalidate()
      return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean =
        true.also { clickListener?.onClick(this@WhiteboardDrawingView) }
  }

  inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
      val newScale = scale * detector.scaleFactor
      // Scale stays between 1 and 4. Dropping to 1 resets offsetY but leaves offsetX as it was.
      scale = if (newScale > 4f) {
        4f
      } else if (newScale <= 1) {
        offsetY = 0f
        1f
      } else {
        // Keep the focus point of the gesture in the same place it was before scaling
        offsetX += detector.focusX / ratio / scale - detector.focusX / ratio / newScale
        offsetY += detector.focusY / ratio / scale - detector.focusY / ratio / newScale
        newScale
      }
      // The measured height depends on scale, so a new layout pass is needed.
      requestLayout()
      return true
    }
  }
}
