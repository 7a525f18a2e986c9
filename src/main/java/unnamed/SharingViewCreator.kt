/*
 * Builds the preview view for shared content, choosing a layout by the data type's ordinal:
 * nothing for 0, text for 1, and thumbnails or file rows for the rest. A single image is decoded
 * in two passes, first for bounds and then with a power-of-two sample size. It is then scaled to
 * fit a third of the screen width and the full screen height. Files, audio and any share with more
 * than one URI become one row per URI, showing name, size and a MIME-based icon. A SharingData
 * subclass that does not match its branch throws ClassCastException.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.torrovo.circuit.R
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.sharingdata.domain.SharingData
import com.torrovo.circuit.widgets.RoundCornersImageView

class SharingViewCreator(private val uriHelperWrapper: UriHelper) : SharingViewFactory {

    @SuppressLint("InflateParams")
    override fun createView(context: Context, sharingData: SharingData, sessionStore: TenantSettings,
                            appFiles: AppFiles): View? {
        val inflater = LayoutInflater.from(context)

        // Branching on ordinal ties the result to the declaration order of DataType, so reordering
        // that enum changes which branch runs.
        return when (sharingData.dataType.ordinal) {
            // The first data type has no preview
            0 -> null

            1 -> {
                // The view is inflated with no parent, so it has no layout params until the caller
                // attaches it.
                inflater.inflate(R.layout.share_thumbnails_text, null).also {
                    val data = sharingData as? SharingData.TextSharingData
                            ?: throw ClassCastException("Expected value type " +
                                    SharingData.TextSharingData::class.java.canonicalName +
                                    ". Actual is " + sharingData.javaClass.canonicalName)
                    val sharingTextView = it.findViewById<TextView>(R.id.sharing_text)
                    sharingTextView.text = data.text
                }
            }

            else -> {
                val data = sharingData as? SharingData.FileSharingData
                        ?: throw ClassCastException("Expected value type " +
                                SharingData.FileSharingData::class.java.canonicalName +
                                ". Actual is " + sharingData.javaClass.canonicalName)
                val dataType = data.dataType
                // The thumbnail path needs exactly one URI and a type other than FILE or AUDIO.
                // For example, two images go to the file list.
                if (data.dataUris.size == 1 && data.dataType != SharingData.DataType.FILE
                        && data.dataType != SharingData.DataType.AUDIO) {
                    // Any single item that is not IMAGE takes the video layout.
                    if (dataType == SharingData.DataType.IMAGE) {
                        inflater.inflate(R.layout.share_thumbnails_image, null).also {
                            val size = Point()
                            val imageHolder = it.findViewById<ImageView>(R.id.image_holder)
                            val systemService = context.getSystemService(Context.WINDOW_SERVICE)
                            val windowManager = if (systemService != null) {
                                systemService as? WindowManager
                                        ?: throw ClassCastException("Expected value type " +
                                                WindowManager::class.java.canonicalName +
                                                ". Actual is " + systemService.javaClass.canonicalName)
                            } else {
                                null
                            }
                            windowManager!!.defaultDisplay.getSize(size)
                            val uri = Uri.parse(data.dataUris[0])
                            // The bounds are a third of the screen width and the full height. For
                            // example, a 1080x1920 screen gives 360x1920.
                            var maxWidth = size.x / 3
                            var maxHeight = size.y

                            // First pass only reads the image bounds
                            val options = BitmapFactory.Options()
                            options.inSampleSize = 1
                            options.inJustDecodeBounds = true
                            // Each pass opens a new stream, because a decode reads its stream
                            // through.
                            appFiles.openInputStream(uri.toString()).use { stream ->
                                BitmapFactory.decodeStream(stream, null, options)
                            }

                            // outWidth and outHeight stay -1 when the bounds pass fails, and such
                            // an image gets no thumbnail.
                            val decoded: Bitmap? = if (!options.mCancel && options.outWidth != -1
                                    && options.outHeight != -1) {
                                var inSampleSize = 1
                                // The loop tests the halves and stops as soon as either side would
                                // reach its bound. For example, take 4000x8000 with bounds
                                // 360x1920: the halves are 2000x4000, the sample size goes 1, 2,
                                // 4, and the decoded image is about 1000x2000.
                                if (options.outHeight > maxHeight || options.outWidth > maxWidth) {
                                    val halfHeight = options.outHeight / 2
                                    val halfWidth = options.outWidth / 2
                                    while (halfHeight / inSampleSize > maxHeight
                                            && halfWidth / inSampleSize > maxWidth) {
                                        inSampleSize *= 2
                                    }
                                }
                                options.inSampleSize = inSampleSize
                                options.inJustDecodeBounds = false
                                appFiles.openInputStream(uri.toString()).use { stream ->
                                    BitmapFactory.decodeStream(stream, null, options)
                                }
                            } else {
                                null
                            }

                            var thumbnail: Bitmap? = null
                            if (decoded != null) {
                                val width = decoded.width
                                val height = decoded.height
                                val widthF = width.toFloat()
                                val widthRatio = widthF / maxWidth
                                val heightF = height.toFloat()
                                // A ratio above 1 means that side exceeds its bound. The larger
                                // ratio decides which bound shrinks to keep the aspect. For
                                // example, 1000x2000 against 360x1920 gives 2.78 and 1.04, so
                                // maxHeight becomes 720.
                                val heightRatio = heightF / maxHeight
                                // Keep the aspect ratio within the bounds
                                if (widthRatio >= heightRatio) {
                                    maxHeight = (heightF / widthRatio).toInt()
                                } else {
                                    maxWidth = (widthF / heightRatio).toInt()
                                }
                                // The image is only scaled down, and only when both sides exceed
                                // the fitted bounds. For example, 1000x2000 into 360x720 gives a
                                // scale of 0.36. An image that is smaller on either side keeps its
                                // decoded size.
                                val scale = if (maxWidth < width && maxHeight < height) {
                                    maxWidth / widthF
                                } else {
                                    1.0f
                                }
                                val matrix = Matrix()
                                // The matrix stays identity when the scale is exactly 1.
                                if (scale.compareTo(1.0f) != 0) {
                                    matrix.setScale(scale, scale)
                                }
                                thumbnail = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true)
                                // createBitmap can return the source itself when no transform
                                // applies, so the source is recycled only when a new bitmap was
                                // made.
                                if (thumbnail !== decoded) {
                                    decoded.recycle()
                                }
                            }
                            // A null thumbnail leaves the holder with no image.
                            imageHolder.setImageBitmap(thumbnail)
                        }
                    } else {
                        inflater.inflate(R.layout.share_thumbnails_video, null).also {
                            val size = Point()
                            val imageHolder = it.findViewById<ImageView>(R.id.image_holder)
                            val systemService = context.getSystemService(Context.WINDOW_SERVICE)
                            val windowManager = if (systemService != null) {
                                systemService as? WindowManager
                                        ?: throw ClassCastException("Expected value type " +
                                                WindowManager::class.java.canonicalName +
                                                ". Actual is " + systemService.javaClass.canonicalName)
                            } else {
                                null
                            }
                            windowManager!!.defaultDisplay.getSize(size)
                            val uri = Uri.parse(data.dataUris[0])
                            // Frame extraction is left to BitmapUtils, with the tenant settings
                            // passed along.
                            imageHolder.setImageBitmap(BitmapUtils.getVideoFrame(context, uri, sessionStore))
                        }
                    }
                } else {
                    val fileView = inflater.inflate(R.layout.share_thumbnails_file, null)
                    // Rows are appended to the inflated root, so the root of share_thumbnails_file
                    // must be a LinearLayout or a ClassCastException is thrown.
                    val layout = fileView as? LinearLayout
                            ?: throw ClassCastException("Expected value type " +
                                    LinearLayout::class.java.canonicalName +
                                    ". Actual is " + fileView?.javaClass?.canonicalName)
                    // An empty URI list yields the empty container.
                    for (uri in data.dataUris) {
                        val fileItemView = inflater.inflate(R.layout.share_file_item, null)
                        val fileNameTextView = fileItemView.findViewById<TextView>(R.id.file_name)
                        val fileSizeTextView = fileItemView.findViewById<TextView>(R.id.file_size)
                        val fileIconImageView = fileItemView.findViewById<RoundCornersImageView>(
                                R.id.upload_file_item)

                        fileNameTextView.text = uriHelperWrapper.generateFileName(uri)
                        // The size is shown as the plain toString of getFileSize, with no unit
                        // formatting.
                        fileSizeTextView.text = uriHelperWrapper.getFileSize(uri).toString()
                        // MIME.APPLICATION_OCTET_STREAM is passed to getMimeType as the fallback
                        // type for the icon lookup.
                        fileIconImageView.setImageResource(FileIconMapper.iconForMimeType(
                                uriHelperWrapper.getMimeType(uri, MIME.APPLICATION_OCTET_STREAM.type)))
                        layout.addView(fileItemView)
                    }
                    layout
                }
            }
        }
    }
}
