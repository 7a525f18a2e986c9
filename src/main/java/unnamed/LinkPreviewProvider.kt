/*
 * Contract exposing a nullable LinkPreviewManager.LinkPreviewType through a single getter.
 */
package unnamed

import com.torrovo.circuit.linkpreview.LinkPreviewManager

interface LinkPreviewProvider {
    fun getLinkPreviewType(): LinkPreviewManager.LinkPreviewType?
}
