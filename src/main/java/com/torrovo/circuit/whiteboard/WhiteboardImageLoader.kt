/*
 * Turns whiteboard images into self-contained PNG data. loadImages parses the SVG string on the IO
 * dispatcher, loads each <image> href through Glide, and stores the PNG as base64 under the
 * element's id in a shared map. After that job finishes, it rewrites each element whose first tag
 * is img so that it embeds that data. A mutex runs calls one at a time, because each call clears
 * and refills the same map and returns that map itself.
 */
package com.torrovo.circuit.whiteboard

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.DispatcherProvider

class WhiteboardImageLoader(private val context: Context, private val coroutineDispatchers: DispatcherProvider) {

    companion object {
        private const val TAG = "WhiteboardImageLoader"
    }

    /**
     * Maps an SVG image id to its PNG bytes in base64, filled during one loadImages call.
     */
    private val bitmapImages = mutableMapOf<String, String>()

    val scope = CoroutineScope(coroutineDispatchers.mainDispatcher)
    private val mutex = Mutex()

    suspend fun loadImages(elements: List<RTCWhiteboardData.Element>, svgString: String): Map<String, String> {
        return mutex.withLock {
            withContext(coroutineDispatchers.mainDispatcher) {
                bitmapImages.clear()

                // The job is joined right away, so the map is complete before the rewrite loop
                // reads it.
                val job = scope.launch(coroutineDispatchers.ioDispatcher) {
                    val document: Document = Jsoup.parse(svgString)
                    val body: Element = document.body()
                    val elements = body.getAllElements().filter {
                        // If two images share an id, associate keeps the last href.
                        it.tagName() == "image" && !bitmapImages.containsKey(it.attr("id"))
                    }.associate { it.attr("id") to it.attr("href") }
                    elements.forEach { (id, base64Url) ->
                        try {
                            val bitmap: Bitmap = com.bumptech.glide.Glide.with(context)
                                .asBitmap()
                                .load(base64Url)
                                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                                .get()

                            val stream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            val base64Bitmap = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)

                            bitmapImages[id] = base64Bitmap
                        } catch (exception: Exception) {
                            // A failed image is logged and skipped, so it has no map entry and its
                            // element later gets an empty data URI.
                            AppLogger.errorWithThrowable(TAG, exception)
                        }
                    }
                }

                job.join()

                // Turn each <img> element into an SVG <image> that embeds the downloaded bitmap as base64 data
                elements.forEach { element ->
                    val xmlDocument: Document = Jsoup.parse(element.xmlElement)
                    val xmlBody = xmlDocument.body()

                    // Index 0 is the body itself, so index 1 is the fragment's first element.
                    if ("img" == xmlBody.getAllElements()[1].tagName()) {
                        val base64Bitmap = bitmapImages[element.elementId.xmlId] ?: ""
                        val xmlDocument: Document = Jsoup.parse(element.xmlElement)
                        val xmlBody = xmlDocument.body()
                        val elements = xmlBody.getAllElements()
                        elements[1].tagName("image")
                        elements.attr("xlink:href", "data:image/png;base64,$base64Bitmap")
                        elements[1].removeAttr("href")
                        // Only elements[1], now renamed to image, is written back into the
                        // element.
                        element.xmlElement = elements[1].outerHtml()
                    }
                }

                bitmapImages
            }
        }
    }

}
