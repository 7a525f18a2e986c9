/*
 * Transcodes a Bitmap resource into an in-memory JPEG byte array at quality 100 and wraps the
 * bytes in a BytesResource; the options argument is not read.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public final int quality = 100;

    @Override
    public Resource<byte[]> transform(Resource<Bitmap> toTranscode, Options2 options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(this.compressFormat, this.quality, byteArrayOutputStream);
        // The input resource is recycled only after compress has written its bytes into the
        // stream.
        toTranscode.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
