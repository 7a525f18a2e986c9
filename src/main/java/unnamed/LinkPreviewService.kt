package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview

/**
 * Each fetch returns an mz5 of the preview type for its kind of link.
 */
interface LinkPreviewService {
    fun fetchCircuitPreview(url: String): mz5<CircuitSharedPreview>
    fun fetchInternetPreview(url: String): mz5<InternetSharedPreview>
}
