/*
 * Read-only view of an upload's media kind, preview, upload state, and its file identity, name,
 * URI and size.
 */
package unnamed

import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadedItemType

interface UploadItem {

  val isImage: Boolean
  val preview: UploadFile?
  val hasImagePreview: Boolean
  val isVideo: Boolean
  val isFullyUploaded: Boolean
  val fileId: String?
  val itemType: UploadedItemType?
  val fileUri: String?
  val size: Long?
  val fileName: String?
}
