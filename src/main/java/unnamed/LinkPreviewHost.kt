/*
 * Contract for a screen that shows link previews: it reports whether the input is empty, shows a
 * Circuit or internet preview, or clears the preview.
 */
package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview

interface LinkPreviewHost {
    fun isInputEmpty(): Boolean
    fun setPreview(preview: CircuitSharedPreview)
    fun setPreview(preview: InternetSharedPreview)
    fun clearPreview()
}
