/*
 * Declares the whiteboard operations reached through the service named mobileWhiteboardSvc, using
 * annotations on an interface. Each method maps to the function named in its annotation. All
 * methods except getWhiteboard return a BooleanCall. getWhiteboard returns a ResultCall of
 * Whiteboard and uses JsStringArgument as its result mapper.
 */
package unnamed

import com.torrovo.circuit.sdk.model.ImageSizeParam
import net.mirivio.protobuf.rtc.RTCWhiteboardData.Viewbox
import net.mirivio.protobuf.rtc.RTCWhiteboardData.Whiteboard

@JsService(serviceName = "mobileWhiteboardSvc")
interface WhiteboardService {
    /**
     * JsFunction methods name a mapper for the reply; JsServiceCall methods declare none.
     */
    @JsFunction(functionName = "disableWhiteboard", resultMapper = VoidResultMapper::class)
    fun disableWhiteboard(whiteboardId: String): BooleanCall

    @JsFunction(functionName = "addWhiteboardElement", resultMapper = VoidResultMapper::class)
    fun addWhiteboardElement(whiteboardId: String, elementId: String): BooleanCall

    /**
     * Sends the image id together with an ImageSizeParam for the background size.
     */
    @JsServiceCall(functionName = "setWhiteboardBackground")
    fun setWhiteboardBackground(whiteboardId: String, imageId: String, size: ImageSizeParam): BooleanCall

    @JsServiceCall(functionName = "clearWhiteboard")
    fun clearWhiteboard(whiteboardId: String): BooleanCall

    /**
     * lastId may be null and is passed as given, along with undoSize.
     */
    @JsServiceCall(functionName = "undoWhiteboard")
    fun undoWhiteboard(whiteboardId: String, undoSize: Int, lastId: String?): BooleanCall

    /**
     * Enabling sends the Viewbox together with the whiteboard id.
     */
    @JsFunction(functionName = "enableWhiteboard", resultMapper = VoidResultMapper::class)
    fun enableWhiteboard(whiteboardId: String, viewBox: Viewbox): BooleanCall

    @JsFunction(functionName = "getWhiteboard", resultMapper = JsStringArgument::class)
    fun getWhiteboard(whiteboardId: String): ResultCall<Whiteboard>
}
