/*
 * Hosts the whiteboard's drawing tool bar and keeps one DrawingsBundle with the current color,
 * stroke width and tool. Color picker callbacks update that bundle and pass it to the
 * ToolClickListener, and button clicks are routed by view id through ToolClickHandler. The
 * minimize button flips isMinimized, and toggleMinimized then animates the scroll area between
 * full and collapsed height and shows or hides the other tools. Views are bound by id, so any code
 * that touches them must run after inflation.
 */
package com.torrovo.circuit.whiteboard.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import com.torrovo.circuit.R
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import com.torrovo.circuit.whiteboard.model.DrawingsBundle.DrawingColor

import kotlin.math.min

import unnamed.AppLogger
import unnamed.ConversationCallFragment
import unnamed.ToolSelectionListener
import unnamed.WhiteboardPanelHeightUpdater
import unnamed.bindView

class WhiteboardDrawingPanel(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet), WhiteboardColorPicker.ColorPickerDialogListener {
    val whiteboardColorPicker: WhiteboardColorPicker by bindView(R.id.wh_color_picker)
    val scrollLayout: ScrollView by bindView(R.id.scroll_layout)
    private val minimizeTool: WhiteboardToolButton by bindView(R.id.minimize_tool)
    private val undoTool: ImageView by bindView(R.id.undo_tool)
    private val clearTool: ImageView by bindView(R.id.clear_tool)
    private val radioGroup: RadioGroup by bindView(R.id.selected_tools_container)
    private val imageTool: RadioButton by bindView(R.id.image_tool)
    private val closePanelButton: ImageView by bindView(R.id.wh_switch_to_navigation_mode)
    private val colorPickerTool : ImageView by bindView(R.id.color_picker_tool)
    private val colorPickerIndicator : ImageView by bindView(R.id.color_picker_indicator)
    val imageToolDialog : LinearLayout by bindView(R.id.wh_image_tool_dialog)
    private val addImageButton : TextView by bindView(R.id.add_image_button)
    private val setBackgroundButton : TextView by bindView(R.id.set_background_button)
    /**
     * Full panel height in dp, capped at 385. For an 800 dp tall screen it is 800 / 2.8 ≈ 285.7
     * dp.
     */
    private val scrollLayoutHeight by lazy { min((screenHeightDp / 2.8f), 385f) }
    /**
     * Looks up the seven tool views on first read and throws if any id is absent, so it must not
     * be read before the layout is inflated.
     */
    private val toolViews by lazy {
        listOf(
            R.id.selection_tool,
            R.id.pencil_tool,
            R.id.line_tool,
            R.id.rectangle_tool,
            R.id.oval_tool,
            R.id.text_tool,
            R.id.image_tool
        ).map { requireNotNull(findViewById<View>(it)) }
    }
    private val scrollAnimator = ValueAnimator.ofInt().apply {
        duration = 300L
        addUpdateListener(WhiteboardPanelHeightUpdater(this@WhiteboardDrawingPanel))
    }
    var selectedTool = R.id.selection_tool
    private val density = context.resources.displayMetrics.density
    private val screenHeightDp = context.resources.displayMetrics.heightPixels / density
    /**
     * Mutated in place and handed to the listener after each color or stroke change.
     */
    val drawingsBundle: DrawingsBundle = DrawingsBundle(DrawingColor.BLACK, 2, DrawingTool.SELECTION)
    private val toolClickHandler = ToolClickHandler()
    var toolClickListener: ToolClickListener? = null
    var isMinimized = false
    /**
     * Last positive scroll offset of the scroll area, read by ScrollRestoreRunnable when the panel
     * expands.
     */
    var savedScrollY = 0

    init {
        inflate(context, R.layout.whiteboard_drawing_panel, this)
    }

    override fun onColorSelected(drawingColor: DrawingColor) {
        drawingsBundle.color = drawingColor
        toolClickListener?.onDrawingToolSelected(drawingsBundle)
        colorPickerIndicator.setColorFilter(Color.parseColor(drawingColor.colorCode))
    }

    override fun onStrokeWeightChanged(strokeWeight: Int) {
        drawingsBundle.strokeWidth = strokeWeight
        colorPickerIndicator.layoutParams = colorPickerIndicator.layoutParams.apply {
            // Weight 3 at density 2 gives (5 + 3) * 2 = 16 px. Density is truncated to an integer
            // first, so 2.75 counts as 2.
            height = (COLOR_PICKER_SIZE + strokeWeight) * density.toInt()
            width = (COLOR_PICKER_SIZE + strokeWeight) * density.toInt()
        }
        toolClickListener?.onDrawingToolSelected(drawingsBundle)
    }

    fun hideImageTool() {
        imageTool.visibility = View.GONE
    }

    fun toggleMinimized() {
        // Only a positive offset is saved, so collapsing while scrolled to the top keeps the
        // earlier saved offset.
        if (scrollLayout.scrollY > 0) {
            savedScrollY = scrollLayout.scrollY
        }
        // At density 2 the minimized height is 96 px and a 285.7 dp panel is 571 px. Any other
        // height, such as one caught mid-animation, collapses.
        val currentHeight = scrollLayout.height
        // A panel at the minimized height expands to its full height, any other height collapses to the minimized one
        val targetHeight = if (currentHeight == (density * MINIMIZED_PANEL_HEIGHT).toInt()) (scrollLayoutHeight * density).toInt() else (density * MINIMIZED_PANEL_HEIGHT).toInt()
        scrollAnimator.run {
            setIntValues(currentHeight, targetHeight)
            start()
        }
        // Flips every tool except the checked one, so the selected tool stays visible in the
        // collapsed bar.
        toolViews.forEach {
            if (it.id != radioGroup.checkedRadioButtonId) {
                it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        clearTool.visibility = if (clearTool.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        colorPickerTool.visibility = if (colorPickerTool.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        colorPickerIndicator.visibility = if (colorPickerIndicator.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // Swaps the button's current icon with its stored alternative, so each toggle alternates
        // between the two.
        val initialDrawable = minimizeTool.drawable
        minimizeTool.alternativeIcon?.let { minimizeTool.setImageDrawable(it) }
        minimizeTool.alternativeIcon = initialDrawable
        minimizeTool.invalidate()
        // The caller has already flipped isMinimized, so this runs only on expand. Posting defers
        // the scroll until queued layout work has run.
        if (savedScrollY > 0 && !isMinimized) {
            scrollLayout.post(ScrollRestoreRunnable(scrollLayout, this))
        }
    }

    fun restoreState(savedInstanceState: Bundle) {
        // Missing keys read as false and 0.
        isMinimized = savedInstanceState.getBoolean(E_CIR_IS_MINIMIZED)
        selectedTool = savedInstanceState.getInt(DRAWING_TOOL)
        radioGroup.check(selectedTool)
        if (isMinimized) {
            // isMinimized is already true, so the toggle posts no scroll restore.
            toggleMinimized()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets the scroll area to its full height in pixels, which toggleMinimized compares
        // against the minimized height.
        scrollLayout.run {
            layoutParams = layoutParams.apply {
                height = (scrollLayoutHeight * density).toInt()
            }
        }
        // Starts as the down arrow, so the first toggle shows it and stores the layout's original
        // icon.
        minimizeTool.alternativeIcon = context.getDrawable(R.drawable.ic_vector_wh_arrow_down)
        radioGroup.setOnCheckedChangeListener(ToolSelectionListener(this))
        minimizeTool.setOnClickListener(toolClickHandler)
        undoTool.setOnClickListener(toolClickHandler)
        clearTool.setOnClickListener(toolClickHandler)
        colorPickerTool.setOnClickListener(toolClickHandler)
        closePanelButton.setOnClickListener(toolClickHandler)
        addImageButton.setOnClickListener(toolClickHandler)
        setBackgroundButton.setOnClickListener(toolClickHandler)
        whiteboardColorPicker.colorPickerDialogListener = this
        // Applies the default color so the indicator tint and any listener start in step with the
        // bundle's black.
        onColorSelected(DrawingColor.BLACK)
    }

    fun setOnToolClickListener(listener: ToolClickListener) {
        toolClickListener = listener
    }

    inner class ToolClickHandler : View.OnClickListener {

        override fun onClick(view: View) {
            when (view.id) {
                R.id.minimize_tool -> {
                    // Flipped before toggling so toggleMinimized sees the new state when deciding
                    // whether to restore scroll.
                    isMinimized = !isMinimized
                    toggleMinimized()
                }

                R.id.undo_tool -> toolClickListener?.onWhiteboardToolClicked(DrawingTool.UNDO)

                R.id.clear_tool -> toolClickListener?.onWhiteboardToolClicked(DrawingTool.CLEAR)

                R.id.color_picker_tool -> whiteboardColorPicker.let { colorPickerDialog ->
                    colorPickerDialog.visibility = if (colorPickerDialog.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }

                // With no listener nothing happens. Any listener other than a
                // ConversationCallFragment makes the plain cast throw ClassCastException.
                R.id.wh_switch_to_navigation_mode -> {
                    (toolClickListener as ConversationCallFragment?)?.run {
                        AppLogger.info("ConversationCallFragment", "onToolButtonClicked: Drawing panel closed")
                        setWhiteboardDrawingMode(false)
                    }
                }

                R.id.add_image_button -> toolClickListener?.onWhiteboardToolClicked(DrawingTool.IMAGE)
                R.id.set_background_button -> toolClickListener?.onWhiteboardToolClicked(DrawingTool.BACKGROUND)
            }
        }
    }

    /**
     * Receives the shared bundle after color or stroke changes, plus one-off actions such as undo
     * and clear.
     */
    interface ToolClickListener {
        fun onDrawingToolSelected(drawingInfo: DrawingsBundle)

        fun onWhiteboardToolClicked(action: DrawingTool)
    }

    companion object {
        const val DRAWING_TOOL = "drawing_tool"
        const val E_CIR_IS_MINIMIZED = "is_minimized"
        /**
         * Base indicator size in dp before the stroke weight is added. MINIMIZED_PANEL_HEIGHT is
         * the collapsed scroll height in dp.
         */
        const val COLOR_PICKER_SIZE = 5
        const val MINIMIZED_PANEL_HEIGHT = 48f
    }
}
