package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import rx.Observable

/**
 * Each fetch returns an Observable of the preview type for its kind of link.
 */
interface LinkPreviewService {
    fun fetchCircuitPreview(url: String): Observable<CircuitSharedPreview>
    fun fetchInternetPreview(url: String): Observable<InternetSharedPreview>
}
