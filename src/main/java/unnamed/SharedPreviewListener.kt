/*
 * Notified with a shared link preview and its space, which may be null.
 */
package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import net.mirivio.protobuf.space.Spaces

interface SharedPreviewListener {
    fun onPreviewShared(preview: CircuitSharedPreview, space: Spaces.Space?)
}
