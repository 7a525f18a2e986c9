/*
 * Presents a board link as an upload item that is always fully uploaded, with zero size, no
 * preview and no image or video type; the board URL serves as both its file id and file URI.
 */
package com.torrovo.circuit.conceptboard

import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadedItemType
import unnamed.UploadItem

class ConceptboardItem(
        val boardTitle: String,
        val boardUrl: String
) : UploadItem {

    override val itemType = UploadedItemType.CONCEPTBOARD

    private val fileUriLazy = lazy { boardUrl }

    override val isFullyUploaded = true
    override val fileId = boardUrl
    override val fileName = boardTitle
    override val size = 0L
    override val fileUri: String by fileUriLazy
    override val hasImagePreview = false
    override val preview: UploadFile? = null
    override val isImage = false
    override val isVideo = false
}
