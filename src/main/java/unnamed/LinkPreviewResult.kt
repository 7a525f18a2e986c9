package unnamed

import com.torrovo.circuit.linkpreview.net.PreviewResponse

/**
 * ApiResponse typed to PreviewResponse, with no members of its own.
 */
class LinkPreviewResult : ApiResponse<PreviewResponse>()
