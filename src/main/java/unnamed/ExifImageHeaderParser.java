/*
 * Reports no image type and reads the orientation from the stream's EXIF data. A missing or
 * unparsable Orientation attribute gives 1, and a value of 0 maps to -1.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifImageHeaderParser implements ImageHeaderParser
{
    @Override
    public ImageType getType(final ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }
    
    @Override
    public ImageType getType(final InputStream inputStream) {
        return ImageType.UNKNOWN;
    }
    
    @Override
    public int getOrientation(final InputStream inputStream, final ProcessBridge processBridge) throws IOException {
        final ExifReader exifReader = new ExifReader(inputStream);
        final ExifReader.Attribute orientation = exifReader.getAttribute("Orientation");
        int n = 1;
        if (orientation != null) {
            try {
                // The value is decoded with the byte order the reader found in the EXIF data.
                n = orientation.getIntValue(exifReader.byteOrder);
            }
            catch (NumberFormatException ex) {
                n = 1;
            }
        }
        if (n == 0) {
            return -1;
        }
        return n;
    }
}
