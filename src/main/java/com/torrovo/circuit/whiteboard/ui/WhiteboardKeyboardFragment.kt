/*
 * Shows a text field with the soft keyboard forced open and, on confirm, turns the typed text into
 * a text drawing that it passes to resultListener. onCreateView inflates the layout and builds the
 * binding, onViewCreated then wires keyboard focus and both buttons and restores any saved text.
 * The binding exists only between onCreateView and onDestroyView. The "color" and "coordinates"
 * arguments are read only when confirm is tapped, and both buttons pop the fragment off the back
 * stack.
 */
package com.torrovo.circuit.whiteboard.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import unnamed.AppLogger
import unnamed.WhiteboardEditTextBinding

class WhiteboardKeyboardFragment : Fragment() {
  private var binding: WhiteboardEditTextBinding? = null

  /**
   * Throws IllegalArgumentException when read before onCreateView or after onDestroyView, because
   * binding is null outside that span.
   */
  val requiredBinding: WhiteboardEditTextBinding get() = requireNotNull(binding)
  var resultListener: ResultListener? = null
  /**
   * Resolved on first use; throws ClassCastException if the lookup returns anything but an
   * InputMethodManager, including null when the fragment has no context.
   */
  private val inputMethodManager by lazy {
    val service = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
    service as? InputMethodManager ?: throw ClassCastException(
        "Expected value type ${InputMethodManager::class.java.canonicalName}. " +
            "Actual is ${service?.javaClass?.canonicalName}")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_whiteboard_edit_text, null, false)
    val backButton = view.findViewById<ImageButton>(R.id.back_button)
    val confirmButton = view.findViewById<ImageButton>(R.id.confirm_button)
    val editText = view.findViewById<EditText>(R.id.whiteboard_edit_text)
    // Takes the ID of the first view not found, checking back, confirm, then the text field; when
    // all three exist, the else branch builds the binding and returns, so the throw below runs
    // only for a missing view.
    val missingId = when {
      backButton == null -> R.id.back_button
      confirmButton == null -> R.id.confirm_button
      editText == null -> R.id.whiteboard_edit_text
      else -> {
        binding = WhiteboardEditTextBinding(view as FrameLayout, backButton, confirmButton, editText)
        return requiredBinding.root
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onDestroyView() {
    AppLogger.info(NAME, "onDestroyView")
    super.onDestroyView()
    binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("typed_text", requiredBinding.whiteboardEditText.text.toString())
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    AppLogger.info(NAME, "onViewCreated")
    super.onViewCreated(view, savedInstanceState)

    // Any focus change, gained or lost, takes focus back to the field and shows the keyboard
    // again.
    requiredBinding.whiteboardEditText.setOnFocusChangeListener { v, _ ->
      v.requestFocus()
      inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED)
    }
    // Posted so that the focus and keyboard requests run once the view is attached to a window.
    requiredBinding.whiteboardEditText.post {
      requiredBinding.whiteboardEditText.requestFocus()
      inputMethodManager.showSoftInput(requiredBinding.whiteboardEditText, InputMethodManager.SHOW_FORCED)
    }

    requiredBinding.backButton.setOnClickListener {
      inputMethodManager.hideSoftInputFromWindow(requiredBinding.whiteboardEditText.windowToken, 0)
      parentFragmentManager.popBackStack()
    }
    requiredBinding.confirmButton.setOnClickListener {
      inputMethodManager.hideSoftInputFromWindow(requiredBinding.whiteboardEditText.windowToken, 0)
      // A missing or wrongly typed "color" argument falls back to black.
      val color = arguments?.getSerializable("color") as? DrawingsBundle.DrawingColor
          ?: DrawingsBundle.DrawingColor.BLACK
      val drawing = DrawingsBundle(color, 2, DrawingTool.TEXT)
      // The first two entries are the position and the typed text becomes the third point; without
      // "coordinates" the drawing has no points.
      arguments?.getStringArrayList("coordinates")?.let {
        drawing.addPoints(it[0], it[1], requiredBinding.whiteboardEditText.text.toString())
      }
      resultListener?.onResult(drawing)
      parentFragmentManager.popBackStack()
    }

    // Restores the text that onSaveInstanceState stored under "typed_text".
    if (savedInstanceState != null) {
      requiredBinding.whiteboardEditText.setText(savedInstanceState.getString("typed_text").orEmpty())
    }
  }

  interface ResultListener {
    fun onResult(drawing: DrawingsBundle)
  }

  companion object {
    private const val NAME = "WhiteboardKeyboardFragment"
  }
}
