/*
 * Declares the JS-bridged call that fetches the shared preview of a space by its id.
 */
package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview

@JsService(serviceName = "mobileLinkPreviewSvc")
interface MobileLinkPreviewService {
    // API for fetching preview for space
    @JsFunction(
            functionName = "getSpacePreviewData",
            resultMapper = JsStringArgument.JsUndefinedValue::class
    )
    fun fetchSpacePreview(spaceId: String): ResultCall<CircuitSharedPreview>
}
