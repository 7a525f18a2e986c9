package unnamed

import org.webrtc.CameraEnumerationAndroid.CaptureFormat

/**
 * Orders a camera's capture formats from the best down: the larger picture first, then the higher
 * maximum frame rate, so the first format within the allowed size is the best one that fits.
 */
object CaptureFormatComparator : Comparator<CaptureFormat> {

    override fun compare(first: CaptureFormat, second: CaptureFormat): Int =
        compareValuesBy(second, first, { it.width * it.height }, { it.framerate.max })
}
