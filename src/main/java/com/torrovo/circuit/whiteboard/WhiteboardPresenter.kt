/*
 * Keeps the on-screen whiteboard in step with the call's shared whiteboard. Local actions
 * (drawing, undo, clear, adding an image or background) are sent to whiteboardSvc. Server changes
 * arrive as event-bus events, and each one redraws the whole board: drawAllElements builds the
 * SVG, loads its images into imageCache, and passes the result to updateSVG, which parses it on
 * the main dispatcher for WhiteboardDrawingView. callId and convId must be set by onCallStarted or
 * updateCanvas first; until then undo, clear, addImage and the upload in onElementDrawn do
 * nothing. start and release bracket event delivery, and dispose cancels the coroutines.
 */
package com.torrovo.circuit.whiteboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.torrovo.circuit.R
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.sdk.model.ImageSizeParam
import com.torrovo.circuit.whiteboard.events.WhiteboardBackgroundSetEvent
import com.torrovo.circuit.whiteboard.events.WhiteboardClearedEvent
import com.torrovo.circuit.whiteboard.events.WhiteboardElementAddedEvent
import com.torrovo.circuit.whiteboard.events.WhiteboardElementRemovedEvent
import com.torrovo.circuit.whiteboard.events.WhiteboardElementUpdatedEvent
import com.torrovo.circuit.whiteboard.model.DrawingTool
import com.torrovo.circuit.whiteboard.model.DrawingsBundle
import com.torrovo.circuit.whiteboard.model.ImageSize
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingView
import com.torrovo.circuit.whiteboard.ui.WhiteboardKeyboardFragment
import java.io.ByteArrayInputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import net.mirivio.protobuf.rtc.RTCWhiteboardData.ErrorCause
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BitmapTarget
import unnamed.DispatcherProvider
import unnamed.DrawingsSvgConverter
import unnamed.EventBus
import unnamed.WhiteboardUploadImageManager
import com.bumptech.glide.Glide
import unnamed.MeetingPointService
import unnamed.ParticipantData
import unnamed.ToggleScreenShareRequest
import unnamed.UserSession
import unnamed.WhiteboardControls
import unnamed.WhiteboardPainter
import unnamed.WhiteboardService
import unnamed.WhiteboardView
import unnamed.awaitResultCall
import unnamed.buildSvg

class WhiteboardPresenter(
    private val eventBus: EventBus,
    private val whiteboardDrawingView: WhiteboardDrawingView,
    private val whiteboardHolderView: WhiteboardView,
    private val whiteboardSvc: WhiteboardService,
    private val meetingPointSvc: MeetingPointService,
    private val myUserProfileRepository: UserSession,
    private val imageLoader: WhiteboardImageLoader,
    private val coroutineDispatcher: DispatcherProvider,
    private val whiteboardPainter: WhiteboardPainter,
    private val svgElementBuilder: DrawingsSvgConverter,
    private val uploadImageManager: WhiteboardUploadImageManager,
    private val appContext: Context
) : WhiteboardControls,
    CoroutineScope,
    WhiteboardPainter.Listener,
    WhiteboardKeyboardFragment.ResultListener {

    /**
     * Set only by onCanvasSizeChanged and read only in setupCanvas, so the size must be reported
     * before updateCanvas runs; otherwise the view gets 0 for both.
     */
    private var canvasWidth = 0
    private var canvasHeight = 0
    /**
     * The last SVG document passed to updateSVG. updateCanvas resets it to null, and
     * onElementDrawn only adds local strokes while it is non-null.
     */
    private var svgString: String? = null
    private var drawingTool: DrawingTool? = null
    private var callId: String? = null
    private var convId: String? = null
    private var svgUpdating = false
    /**
     * Every plain launch in this class runs on the main dispatcher as a child of this Job, so
     * dispose cancels all of them at once.
     */
    override val coroutineContext: CoroutineContext = coroutineDispatcher.mainDispatcher + Job()
    /**
     * Used only by addImage, whose coroutine has its own SupervisorJob, so uncaught failures there
     * reach this handler.
     */
    private val exceptionHandler = ImageLoadingExceptionHandler(this)

    /**
     * Written from event-bus background threads and from the default dispatcher in
     * drawAllElements, so every access is wrapped in synchronized on the map.
     */
    @Volatile
    private var imageCache: HashMap<String, String> = HashMap()

    override fun release() {
        eventBus.unregister(this)
    }

    override fun start() {
        eventBus.register(this)
    }

    /**
     * Asks the server to undo one step for the current user, and only when both a call id and a
     * user id are known.
     */
    override fun undo() {
        callId?.let { callId ->
            val userId = myUserProfileRepository.userId
            if (userId != null) {
                whiteboardSvc.undoWhiteboard(callId, 1, userId).execute()
            }
        }
    }

    override fun onCanvasSizeChanged(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
    }

    /**
     * Cancels this presenter's coroutines first, then the image loader's scope if it has not
     * already been cancelled.
     */
    override fun dispose() {
        coroutineContext.cancel()
        if (imageLoader.scope.isActive) {
            imageLoader.scope.cancel()
        }
    }

    override fun addImage(imageUri: Uri) {
        val callId = callId ?: return
        val convId = convId ?: return
        // The loading indicator is turned off again on upload failure, on an unsupported tool, by
        // exceptionHandler, or later by finishSvgUpdate once the server's redraw has been shown.
        whiteboardHolderView.setWhiteboardImageLoading(true)
        // Because the SupervisorJob becomes this coroutine's parent, a failure here is handled by
        // exceptionHandler and does not cancel the presenter's Job.
        launch(coroutineContext + SupervisorJob() + exceptionHandler) {
            val fileId: String
            try {
                fileId = uploadImageManager.uploadFile(imageUri, callId, convId)
            } catch (ex: UploadFileException) {
                whiteboardHolderView.setWhiteboardImageLoading(false)
                AppLogger.errorWithThrowable(TAG, ex)
                return@launch
            }
            // The tool is read after the upload finishes, so a tool change during the upload
            // decides how the file is used.
            when (drawingTool) {
                DrawingTool.IMAGE -> {
                    val imageSize = getImageSize(imageUri)
                    val drawingsBundle = DrawingsBundle(DrawingsBundle.DrawingColor.BLACK, 2, DrawingTool.IMAGE, myUserProfileRepository.userId)
                    // The file id comes first, then height, width, x and y as strings; this is the
                    // point layout that svgElementBuilder receives for an IMAGE bundle.
                    drawingsBundle.addPoints(
                        fileId,
                        imageSize.height.toString(),
                        imageSize.width.toString(),
                        imageSize.x.toString(),
                        imageSize.y.toString()
                    )
                    val svgElement = svgElementBuilder.toSvg(drawingsBundle)
                    whiteboardSvc.addWhiteboardElement(callId, svgElement).execute()
                }
                DrawingTool.BACKGROUND -> {
                    val imageSize = getImageSize(imageUri)
                    // A background is sent as a size parameter on its own call, not as an SVG
                    // element.
                    whiteboardSvc.setWhiteboardBackground(
                        callId,
                        fileId,
                        ImageSizeParam(imageSize.height, imageSize.width, imageSize.x, imageSize.y)
                    ).execute()
                }
                else -> whiteboardHolderView.setWhiteboardImageLoading(false)
            }
        }
    }

    override fun onCallStarted(call: Call) {
        callId = call.callId
        convId = call.convId
    }

    /**
     * Loads the full whiteboard, then sizes the canvas before drawing. Any failure, including a
     * network failure, is only logged.
     */
    override fun updateCanvas(call: Call) {
        callId = call.callId
        convId = call.convId
        launch {
            try {
                val whiteboard = whiteboardSvc.getWhiteboard(call.callId).awaitResultCall()
                svgString = null
                setupCanvas(whiteboard.viewbox)
                drawAllElements(whiteboard)
            } catch (ex: Exception) {
                AppLogger.errorWithThrowable(TAG, ex)
            }
        }
    }

    override fun showDrawingPreview(drawingsBundle: DrawingsBundle) {
        whiteboardHolderView.showWhiteboardKeyboard(drawingsBundle)
    }

    /**
     * Text entered in the keyboard screen goes through the same path as a stroke drawn by hand.
     */
    override fun onResult(drawingsBundle: DrawingsBundle) {
        onElementDrawn(drawingsBundle)
    }

    override fun selectTool(drawingTool: DrawingTool) {
        this.drawingTool = drawingTool
    }

    override fun clear() {
        callId?.let { whiteboardSvc.clearWhiteboard(it).execute() }
    }

    /**
     * Puts the view in drawing mode and copies the bundle's colour and stroke width onto the
     * painter's paint. Color.parseColor throws IllegalArgumentException if colorCode cannot be
     * parsed.
     */
    override fun edit(drawingsBundle: DrawingsBundle) {
        whiteboardDrawingView.inDrawingMode = true
        whiteboardPainter.apply {
            this.drawingColor = drawingsBundle
            paint.color = Color.parseColor(drawingsBundle.color.colorCode)
            paint.strokeWidth = drawingsBundle.strokeWidth.toFloat()
        }
    }

    /**
     * Acts only once after each updateSVG, because it clears the flag that updateSVG sets.
     */
    override fun finishSvgUpdate() {
        if (svgUpdating) {
            whiteboardHolderView.setWhiteboardImageLoading(false)
            svgUpdating = false
        }
    }

    override fun onElementDrawn(bundle: DrawingsBundle) {
        // The user id is set before either toSvg call, so both the local copy and the uploaded
        // element carry it.
        bundle.text = myUserProfileRepository.userId
        launch {
            val svgElement = svgElementBuilder.toSvg(bundle)
            // Shows the stroke at once, before the server sends it back. 6 is the length of
            // "</svg>": for "<svg></svg>" (length 11) the element goes in at index 5, giving
            // "<svg>ELEM</svg>". This needs the stored document to end exactly with that tag.
            svgString = svgString?.let { currentSvg ->
                // insert the element before the closing "</svg>" tag
                StringBuilder(currentSvg).apply {
                    insert(currentSvg.length - 6, svgElement)
                }.toString()
            }
            svgString?.let { newSvg ->
                updateSVG(newSvg)
            }
        }
        // The server's echo of this element arrives as onElementAdded, which redraws the whole
        // board from server state.
        callId?.let { callId ->
            val svgElement = svgElementBuilder.toSvg(bundle)
            whiteboardSvc.addWhiteboardElement(callId, svgElement).execute()
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBackgroundSet(event: WhiteboardBackgroundSetEvent) {
        AppLogger.info(TAG, "onBackgroundSet")
        // The event-bus handlers below run on a background thread; drawAllElements moves the work
        // to the default dispatcher, and view changes go through launch to the main dispatcher.
        when (val call = event.call) {
            null -> AppLogger.warning(TAG, "onBackgroundSet: call is null")
            else -> {
                whiteboardHolderView.resetWhiteboardImageLoadingCount()
                val xmlId = event.element?.elementId?.xmlId
                // Drops the cached image for the replaced background so the next redraw loads the
                // new one; a null xmlId is also accepted by HashMap.remove.
                synchronized(imageCache) { imageCache.remove(xmlId) }
                drawAllElements(call.whiteboard)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onElementAdded(event: WhiteboardElementAddedEvent) {
        AppLogger.info(TAG, "onElementAdded")
        when (val call = event.call) {
            null -> AppLogger.warning(TAG, "onElementAdded: call is null")
            else -> {
                whiteboardHolderView.resetWhiteboardImageLoadingCount()
                drawAllElements(call.whiteboard)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onElementRemoved(event: WhiteboardElementRemovedEvent) {
        val errorCause = event.errorCause
        AppLogger.info(TAG, "onElementRemoved: element: " + event.element?.elementId + " error: " + errorCause)
        when (val call = event.call) {
            null -> AppLogger.warning(TAG, "onElementRemoved: call is null")
            else -> {
                // The board is redrawn whether or not an error came with the removal, and an error
                // is then shown as a message on the main dispatcher.
                drawAllElements(call.whiteboard)
                errorCause?.let { errorCause ->
                    val errorTextResId: Int = when (errorCause) {
                        ErrorCause.SIZE_TOO_LARGE -> R.string.res_WhiteboardErrorSizeTooLarge
                        ErrorCause.DOWNLOAD_FAILED -> R.string.res_WhiteboardErrorDownloadFailed
                        else -> R.string.res_WhiteboardErrorUnknown
                    }
                    launch {
                        whiteboardHolderView.showWhiteboardError(errorTextResId)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onElementUpdated(event: WhiteboardElementUpdatedEvent) {
        AppLogger.info(TAG, "onElementUpdated")
        when (val call = event.call) {
            null -> AppLogger.warning(TAG, "onElementUpdated: call is null")
            else -> drawAllElements(call.whiteboard)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onToggleScreenShareRequest(request: ToggleScreenShareRequest) {
        // Forwards the toggle for the given participant's user id to the meeting-point service.
        meetingPointSvc.toggleScreenShare(request.participantData.userId).execute()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onToggleWhiteBoardRequest(request: ParticipantData) {
        meetingPointSvc.toggleWhiteboard(request.participant.userId).execute()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onWhiteboardCleared(event: WhiteboardClearedEvent) {
        AppLogger.info(TAG, "onWhiteboardCleared")
        when (val call = event.call) {
            null -> AppLogger.warning(TAG, "onWhiteboardCleared: call is null")
            else -> {
                // A cleared board keeps no images, so the whole cache is emptied before the
                // redraw.
                synchronized(imageCache) { imageCache.clear() }
                drawAllElements(call.whiteboard)
            }
        }
    }

    /**
     * Passes the server viewbox and the stored canvas size to the view. The scaled width is the
     * canvas width divided by the view's ratio, and the scaled height is the full canvas height.
     * The presenter is then set as the painter's listener.
     */
    private fun setupCanvas(viewbox: RTCWhiteboardData.Viewbox) {
        AppLogger.debug(TAG, "setup canvas: ${viewbox.width}, ${viewbox.height}, $canvasWidth, $canvasHeight")
        whiteboardDrawingView.whiteboardPainter = whiteboardPainter
        whiteboardDrawingView.viewboxWidth = viewbox.width
        whiteboardDrawingView.viewboxHeight = viewbox.height
        whiteboardDrawingView.canvasWidth = canvasWidth
        whiteboardDrawingView.canvasHeight = canvasHeight
        whiteboardDrawingView.scaledHeight = canvasHeight
        whiteboardDrawingView.scaledWidth = canvasWidth / whiteboardDrawingView.ratio
        whiteboardDrawingView.whiteboardPainter = whiteboardPainter
        whiteboardPainter.listener = this
    }

    /**
     * Without a root container, nothing is redrawn and only a warning is logged.
     */
    private fun drawAllElements(whiteboard: RTCWhiteboardData.Whiteboard) {
        whiteboard.rootContainer?.let { rootContainer ->
            launch(coroutineDispatcher.defaultDispatcher) {
                val elements = whiteboard.elements
                // The first build is given to the image loader; the SVG is built again after the
                // loaded images are cached, and only that second document is shown.
                val svgLayer = buildSvg(rootContainer, elements)
                val loadedImages = imageLoader.loadImages(elements, svgLayer)
                synchronized(imageCache) { imageCache.putAll(loadedImages) }
                updateSVG(buildSvg(rootContainer, elements))
            }
        } ?: AppLogger.warning(TAG, "drawAllElements(): whiteboard is null")
    }

    private suspend fun getImageSize(uri: Uri): ImageSize {
        // Suspends until Glide hands the decoded bitmap to BitmapTarget, which resumes the
        // continuation.
        val bitmap: Bitmap = suspendCoroutine { continuation ->
            Glide.with(appContext).asBitmap().load(uri).into(BitmapTarget(continuation))
        }
        return ImageSize(bitmap.height, bitmap.width, drawingTool == DrawingTool.BACKGROUND)
    }

    private suspend fun updateSVG(svgString: String) {
        // This flag lets finishSvgUpdate hide the sharing indicator shown while an upload or
        // redraw was in progress.
        // Parsing and loadSvg run on the main dispatcher, because drawAllElements calls this from
        // the default dispatcher.
        withContext(coroutineDispatcher.mainDispatcher) {
            svgUpdating = true
            this@WhiteboardPresenter.svgString = svgString
            try {
                // On a parse error the view keeps its previous drawing, but svgString already
                // holds the new text and svgUpdating is already true.
                val svg = SVG.getFromInputStream(ByteArrayInputStream(svgString.toByteArray()))
                whiteboardDrawingView.loadSvg(svg)
            } catch (ex: SVGParseException) {
                AppLogger.errorWithThrowable(TAG, ex)
            }
        }
    }

    /**
     * Catches any failure in addImage apart from UploadFileException, such as a failure in
     * getImageSize or a service call, and turns off the loading indicator so it is not left on.
     */
    private class ImageLoadingExceptionHandler(private val presenter: WhiteboardPresenter) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.error(TAG, "imageLoadingException: $exception")
            presenter.whiteboardHolderView.setWhiteboardImageLoading(false)
        }
    }

    companion object {
        private const val TAG = "WhiteboardPresenter"
    }

}
