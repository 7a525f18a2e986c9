package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.linkpreview.net.PreviewResponse

/**
 * TypeToken typed to PreviewResponse, with no members of its own.
 */
class LinkPreviewResult : TypeToken<PreviewResponse>()
