/*
 * Draws a four-slot PIN entry field over an EditText, with one centred character per slot and an
 * optional drawable behind each slot. onMeasure picks the view size and onSizeChanged fills
 * slotRects and baselines. onDraw reads those arrays with the current text and sets the slot
 * drawable's state per slot through applyPinState. onTextChanged clears the error flag, notifies
 * the PinEnteredListener and animates text size when characters are added. The error flag is kept
 * across recreation through SavedState.
 */
package com.torrovo.circuit.ncm.enterpin

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import com.torrovo.circuit.R
import unnamed.CursorToEndListener
import androidx.appcompat.widget.AppCompatEditText
import unnamed.EnterPinClickListener
import unnamed.EnterPinTextSizeListener
import androidx.core.os.ParcelCompat

class EnterPinEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {


  /**
   * onPinEntered fires on every text change whose length equals pinLength, and onPinCleared fires
   * on every other change, including partial entry.
   */
  interface PinEnteredListener {
    fun onPinEntered(currentText: CharSequence)
    fun onPinCleared()
  }

  private var textColors: ColorStateList? = null
  val digitPaint: Paint = Paint(paint)
  val lastDigitPaint: Paint = Paint(paint)
  val hintPaint: Paint = Paint(paint)
  var clickListener: View.OnClickListener? = null
  var pinListener: PinEnteredListener? = null

  val textBounds = Rect()
  /**
   * Slot count, held as a Float so it can go straight into the size arithmetic; slotRects and
   * baselines are sized from it.
   */
  val pinLength: Float = DEFAULT_PIN_LENGTH

  /**
   * Zero until onSizeChanged first runs.
   */
  var slotWidth: Float = 0f
  var slotSpacing: Float = DEFAULT_SPACING_DP
  var baselineOffset: Float = DEFAULT_BASELINE_DP

  var hasError: Boolean = false

  /**
   * One rectangle per slot, null until onSizeChanged runs; onDraw skips any slot whose rectangle
   * is still null.
   */
  var slotRects: Array<RectF?> = arrayOfNulls(pinLength.toInt())

  /**
   * Y coordinate for each slot's character, derived from the slot bottom in onSizeChanged.
   */
  var baselines: FloatArray = FloatArray(pinLength.toInt())

  var slotDrawable: Drawable? = null

  init {
    val density: Float = context.resources.displayMetrics.density
    // The defaults are in dp and are converted to pixels here; the attribute values read below
    // replace them and are already in pixels.
    slotSpacing *= density
    baselineOffset *= density

    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.EnterPinEditText, 0, 0)
    slotSpacing = array.getDimension(R.styleable.EnterPinEditText_slotViewSpacing, slotSpacing)
    baselineOffset = array.getDimension(R.styleable.EnterPinEditText_lineOffset, baselineOffset)
    slotDrawable = array.getDrawable(R.styleable.EnterPinEditText_slotViewBackground)
    array.recycle()

    context.theme.resolveAttribute(R.attr.colorControlActivated, TypedValue(), true)

    // Removes the stock EditText background so only the slots and characters appear.
    setBackgroundResource(0)

    // Calls super because this class's override throws; the callback keeps the text selection menu
    // from opening.
    super.setCustomSelectionActionModeCallback(ActionModeCallback())
    super.setOnClickListener(EnterPinClickListener(this))
    setOnLongClickListener(CursorToEndListener)

    paint.getTextBounds(DEFAULT_CURSOR_TEXT, 0, 1, textBounds)
  }

  /**
   * The click listener actually registered on the view stays the EnterPinClickListener set in
   * init.
   */
  override fun setOnClickListener(listener: View.OnClickListener?) {
    // Keep the listener instead of registering it on the view.
    clickListener = listener
  }

  /**
   * Always throws, so the callback installed in init cannot be replaced.
   */
  override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback) {
    throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
  }

  fun setOnPinEnteredListener(listener: PinEnteredListener) {
    pinListener = listener
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    // Reset any error state.
    setError(false)
    // The length is compared with a Float: length 4 reports onPinEntered, while lengths 0 to 3 or
    // 5 and above report onPinCleared.
    if (s.length.toFloat() == pinLength) {
      pinListener?.onPinEntered(s)
    } else {
      pinListener?.onPinCleared()
    }

    // Only insertions start the animation; a deletion or a same-length replacement does not.
    if (count > before) {
      // Becoming bigger, which means adding keys, so animate it.
      ValueAnimator.ofFloat(1f, paint.textSize).apply {
        duration = 200
        interpolator = OvershootInterpolator()
        addUpdateListener(EnterPinTextSizeListener(this@EnterPinEditText))
      }.start()
    }
  }

  override fun onRestoreInstanceState(parcelable: Parcelable?) {
    if (parcelable !is SavedState) {
      super.onRestoreInstanceState(parcelable)
      return
    }

    // The superclass state is restored first, then the drawable state is reapplied using the saved
    // error flag as the entered value.
    super.onRestoreInstanceState(parcelable.superState)
    hasError = parcelable.hasError
    applyPinState(hasError, false)
  }

  override fun onSaveInstanceState(): Parcelable? {
    // Throws if the superclass returns no state.
    val savedState = SavedState(requireNotNull(super.onSaveInstanceState()))
    savedState.hasError = hasError
    return savedState
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // Pull the current text colors for the digit and hint paints.
    textColors = getTextColors()
    // Reads the colours here so the paints follow the current text and hint colours at each size
    // change.
    if (textColors != null) {
      textColors?.defaultColor?.let {
        lastDigitPaint.color = it
        digitPaint.color = it
      }
      hintPaint.color = currentHintTextColor
    }

    // Calculate the width that we have to work with.
    val availableWidth = width - paddingEnd - paddingStart
    // Calculate the slot width we have to work with.
    slotWidth = if (slotSpacing < 0) {
      availableWidth / (pinLength * 2 - 1)
    } else {
      (availableWidth - (pinLength - 1) * slotSpacing) / pinLength
    }
    val slotTop = height - paddingBottom
    var slotLeft: Int
    var offsetSign = 1
    // In RTL the first slot sits at the right edge, and offsetSign makes each later slot move
    // left.
    if (layoutDirection == LAYOUT_DIRECTION_RTL) {
      offsetSign = -1
      slotLeft = (width - paddingStart - slotWidth).toInt()
    } else {
      slotLeft = paddingStart
    }
    // Initialize the slot rectangles.
    for (i in 0 until pinLength.toInt()) {
      // Without a drawable each rectangle has zero height at the content bottom, and only its
      // horizontal extent and bottom are used.
      slotRects[i] = RectF(
          slotLeft.toFloat(),
          slotTop.toFloat(),
          slotLeft.toFloat() + slotWidth,
          slotTop.toFloat())

      // With a drawable the slot stretches up to the top padding, so the drawable fills the
      // content height.
      if (slotDrawable != null) {
        slotRects[i]?.top = paddingTop.toFloat()
        slotRects[i]?.width()?.let { slotRects[i]?.right = it + slotLeft }
      }
      // Advance to the start of the next slot.
      if (slotSpacing < 0) {
        // Advances two slot widths, leaving a gap of one slot width.
        slotLeft += (slotWidth * offsetSign * 2).toInt()
      } else {
        // slotLeft is an Int, so each advance is truncated to whole pixels.
        slotLeft += (offsetSign * (slotWidth + slotSpacing)).toInt()
      }

      slotRects[i]?.let {
        baselines[i] = it.bottom - baselineOffset
      }
    }
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas) {
    // super.onDraw is never called, so the EditText's own text and cursor are not drawn; only the
    // slots and characters below appear.
    val text = text ?: return

    // Retrieve the widths of the characters that we want to display.
    val textLength = text.length
    // Widths are measured with the base paint and used to centre each character in its slot.
    val textWidths = FloatArray(textLength)
    paint.getTextWidths(text, 0, textLength, textWidths)

    for (i in 0 until pinLength.toInt()) {
      // Get the starting point of the slot to draw it.
      val slotLeft = slotRects[i]?.left

      if (slotDrawable != null) {
        // For text "12", slots 0 and 1 count as entered, slot 2 is the next empty slot
        // (justEntered) and slot 3 is neither.
        val justCompleted = i == textLength
        val isVisible = i < textLength
        // The state is set before each draw because one drawable instance is shared by every slot.
        applyPinState(entered = isVisible, justEntered = justCompleted)

        val slotTop = slotRects[i]?.top
        val slotBottom = slotRects[i]?.bottom
        val slotRight = slotRects[i]?.right
        if (slotRight != null && slotLeft != null && slotBottom != null && slotTop != null) {
          slotDrawable?.setBounds(slotLeft.toInt(), slotTop.toInt(), slotRight.toInt(), slotBottom.toInt())
          slotDrawable?.draw(canvas)
        }
      }
      // Get the x position to draw the actual character.
      val charXPos = slotLeft?.plus(slotWidth / 2f)

      if (slotLeft != null && charXPos != null) {
        // Draw the character if possible.
        if (textLength > i) {
          // Only the last typed character uses lastDigitPaint; characters past pinLength are never
          // drawn.
          if (i != textLength - 1) {
            // Draw the normal pin entered text paint.
            canvas.drawText(text, i, i + 1, charXPos - textWidths[i] / 2, baselines[i], digitPaint)
          } else {
            canvas.drawText(text, i, i + 1, charXPos - textWidths[i] / 2, baselines[i], lastDigitPaint)
          }
        }
      }
    }
  }

  /**
   * The error state wins over focus. When focused, the next empty slot gets selected and filled
   * slots get checked. When unfocused, filled slots are checked and not focused.
   */
  private fun applyPinState(entered: Boolean, justEntered: Boolean) {
    when {
      hasError -> {
        slotDrawable?.state = intArrayOf(android.R.attr.state_active)
      }
      isFocused -> {
        slotDrawable?.state = intArrayOf(android.R.attr.state_focused)
        when {
          justEntered -> slotDrawable?.state = intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected)
          entered -> slotDrawable?.state = intArrayOf(android.R.attr.state_focused, android.R.attr.state_checked)
        }
      }
      entered -> slotDrawable?.state = intArrayOf(-android.R.attr.state_focused, android.R.attr.state_checked)
      else -> slotDrawable?.state = intArrayOf(-android.R.attr.state_focused)
    }
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width: Int
    val height: Int
    val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
    val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

    if (modeWidth == MeasureSpec.EXACTLY) {
      // Width is fixed, derive the height from it.
      width = MeasureSpec.getSize(widthMeasureSpec)
      // Makes each slot square, ignoring padding: width 300 with spacing 20 gives height (300 -
      // 60) / 4 = 60.
      height = ((width - (pinLength - 1.0f) * slotSpacing) / pinLength).toInt()
    } else if (modeHeight == MeasureSpec.EXACTLY) {
      // Height is fixed, derive the width from it.
      height = MeasureSpec.getSize(heightMeasureSpec)
      // The inverse of the width case: height 60 gives 4 * 60 + 3 * 20 = 300.
      width = ((pinLength * height) + (slotSpacing * (pinLength - 1))).toInt()
    } else if (modeWidth == MeasureSpec.AT_MOST) {
      // Use the max width, then derive the height from it.
      width = MeasureSpec.getSize(widthMeasureSpec)
      height = ((width - (pinLength - 1.0f) * slotSpacing) / pinLength).toInt()
    } else if (modeHeight == MeasureSpec.AT_MOST) {
      // Use the max height, then derive the width from it.
      height = MeasureSpec.getSize(heightMeasureSpec)
      width = ((pinLength * height) + (slotSpacing * (pinLength - 1))).toInt()
    } else {
      // No size constraints at all, so use the minimum suggested width.
      width = paddingLeft + paddingRight + suggestedMinimumWidth
      height = ((width - (pinLength - 1.0f) * slotSpacing) / pinLength).toInt()
    }

    // Clamps the computed sizes to the measure specs.
    setMeasuredDimension(
        View.resolveSizeAndState(width, widthMeasureSpec, 1),
        View.resolveSizeAndState(height, heightMeasureSpec, 0))
  }

  fun setError(hasError: Boolean) {
    // The redraw shows the new error state in every slot; onTextChanged calls this with false on
    // each edit.
    this.hasError = hasError
    invalidate()
  }

  /**
   * Adds only the error flag to the superclass view state.
   */
  class SavedState : View.BaseSavedState {
    var hasError: Boolean = false

    constructor(superState: Parcelable) : super(superState)

    constructor(source: Parcel, loader: ClassLoader) : super(source, loader) {
      hasError = ParcelCompat.readBoolean(source)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      // The write order must match the Parcel constructor's reads: superclass state first, then
      // the flag.
      out.writeParcelable(superState, flags)
      ParcelCompat.writeBoolean(out, hasError)
    }

    companion object {
      @Suppress("UNUSED")
      @JvmField
      val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
          object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
              // Falls back to this class's loader when no loader is passed, as the one-argument
              // overload always does.
              return SavedState(source, loader ?: SavedState::class.java.classLoader!!)
            }

            override fun createFromParcel(source: Parcel): SavedState =
                createFromParcel(source, null)

            override fun newArray(size: Int): Array<SavedState?> =
                arrayOfNulls(size)
          }
    }
  }

  private companion object {
    /**
     * Values in dp, converted to pixels in init.
     */
    private const val DEFAULT_SPACING_DP: Float = 24f
    private const val DEFAULT_BASELINE_DP: Float = 8f
    // Narrow character used to measure the text bounds.
    private const val DEFAULT_CURSOR_TEXT = "|"
    private const val DEFAULT_PIN_LENGTH = 4.0F
  }

  /**
   * Returning false from onCreateActionMode stops the selection action mode from starting, so no
   * copy or paste menu appears.
   */
  inner class ActionModeCallback : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
      return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
      // Nothing to do here.
      return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
      // Didn't handle whatever is being selected.
      return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
      // Nothing to do here.
    }
  }
}
