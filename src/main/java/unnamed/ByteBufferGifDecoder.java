/*
 * Decides whether a ByteBuffer holds a GIF that should be animated, and decodes it into a drawable
 * resource whose first frame is already rendered. decode borrows a GifHeaderParser from the shared
 * pool and points it at a read-only, little-endian view of the buffer starting at position 0. It
 * then hands the parser to decodeFrame and always returns the parser to the pool afterwards, even
 * when decoding throws. decodeFrame parses the header, picks a bitmap config and a power-of-two
 * sample size, and builds a StandardGifDecoder that renders the first frame and stays inside the
 * resulting GifDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

/**
 * Decodes GIF images from a {@link ByteBuffer}, reusing header parsers from a pool.
 */
public class ByteBufferGifDecoder implements ResourceDecoder {

	public static final GifDecoderFactory FACTORY = new GifDecoderFactory();
	/**
	 * Static, so every decoder instance shares the same parser pool. Access to its queue is
	 * guarded by the pool object's monitor.
	 */
	public static final GifDecoderPool POOL = new GifDecoderPool();
	public final Context appContext;
	public final List<ImageHeaderParser> parsers;
	public final GifDecoderPool pool;
	public final GifBitmapProvider provider;
	public final GifDecoderFactory factory;

	public ByteBufferGifDecoder(Context context, List<ImageHeaderParser> parsers, Registry2 bitmapPool, ProcessBridge arrayPool) {
		this.appContext = context.getApplicationContext();
		this.parsers = parsers;
		this.factory = FACTORY;
		this.provider = new GifBitmapProvider(bitmapPool, arrayPool);
		this.pool = POOL;
	}

	@Override
	public boolean handles(Object source, Options options) throws IOException {
		ByteBuffer byteBuffer = (ByteBuffer) source;
		// Claims the source only when the ANIMATE option is true and the header reads as GIF. A
		// null buffer maps to UNKNOWN and is declined.
		return options.get(GifOptions.ANIMATE)
			&& (byteBuffer == null ? ImageHeaderParser.ImageType.UNKNOWN
				: SharedUtils.getImageType(parsers, new ByteBufferReader(byteBuffer))) == ImageHeaderParser.ImageType.GIF;
	}

	@Override
	public Resource decode(Object source, int width, int height, Options options) throws IOException {
		ByteBuffer byteBuffer = (ByteBuffer) source;
		GifDecoderPool gifDecoderPool = pool;
		GifHeaderParser gifHeaderParser;
		// Locks the same monitor as the synchronized release method, so taking and returning
		// parsers never race on the ArrayDeque, which is not thread-safe.
		synchronized(gifDecoderPool) {
			gifHeaderParser = pool.buffers.poll();
			if(gifHeaderParser == null) {
				gifHeaderParser = new GifHeaderParser();
			}

			// Clears everything left from the parser's previous use before it reads the new
			// buffer.
			gifHeaderParser.buffer = null;
			Arrays.fill(gifHeaderParser.block, (byte) 0);
			gifHeaderParser.header = new GifHeader();
			gifHeaderParser.blockSize = 0;
			// asReadOnlyBuffer has its own position and limit, so parsing never moves the caller's
			// buffer position. Multi-byte GIF fields are little-endian.
			gifHeaderParser.buffer = byteBuffer.asReadOnlyBuffer();
			((Buffer) gifHeaderParser.buffer).position(0);
			gifHeaderParser.buffer.order(ByteOrder.LITTLE_ENDIAN);
		}

		GifDrawableResource resource;
		try {
			resource = decodeFrame(byteBuffer, width, height, gifHeaderParser, options);
		} finally {
			// Runs in finally so the parser goes back to the pool even when decodeFrame throws.
			pool.release(gifHeaderParser);
		}
		return resource;
	}

	public final GifDrawableResource decodeFrame(ByteBuffer byteBuffer, int requestedWidth, int requestedHeight,
	                                             GifHeaderParser parser, Options options) {
		long startTime = SystemClock.elapsedRealtimeNanos();
		Bitmap result = null;
		try {
			GifHeader header = parser.parseHeader2();
			// Returns null when the header has no frames or a non-zero status, so decode also
			// returns null.
			if(header.frameCount <= 0 || header.status != 0) {
				return null;
			}

			Bitmap.Config config = options.get(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
			int currentSampleSize = Math.min(header.height / requestedHeight, header.width / requestedWidth);
			// Picks the largest power of two not above the smaller ratio. For a 400x300 GIF and a
			// 100x100 request, min(3, 4) = 3, so the sample size is 2. When the request is larger
			// than the image, the ratio is 0 and the sample size is 1.
			int sampleSize = Math.max(1, currentSampleSize == 0 ? 0 : Integer.highestOneBit(currentSampleSize));
			if(Log.isLoggable("BufferGifDecoder", 2)) {

			}

			GifDecoderFactory decoderFactory = factory;
			GifBitmapProvider bitmapProvider = provider;
			Objects.requireNonNull(decoderFactory);
			StandardGifDecoder gifDecoder = new StandardGifDecoder(bitmapProvider, header, byteBuffer, sampleSize);
			gifDecoder.setDefaultBitmapConfig(config);
			// Advances framePointer by one, wrapping modulo frameCount, before getNextFrame reads
			// that frame.
			gifDecoder.framePointer = (gifDecoder.framePointer + 1) % gifDecoder.header.frameCount;
			result = gifDecoder.getNextFrame();
			return result == null ? null : new GifDrawableResource(new GifDrawable(appContext, gifDecoder, UnitTransformation.INSTANCE, requestedWidth, requestedHeight, result));
		} finally {
			if(Log.isLoggable("BufferGifDecoder", 2)) {
				TraceLog.endSection(startTime);
			}
		}
	}

	public static class GifDecoderPool {
		/**
		 * Grows without bound as parsers are released; nothing caps the number of pooled parsers.
		 */
		public final Queue<GifHeaderParser> buffers = new ArrayDeque<>(0);

		/**
		 * Drops the buffer and header so a pooled parser does not keep the last image's data
		 * reachable.
		 */
		public synchronized void release(GifHeaderParser parser) {
			parser.buffer = null;
			parser.header = null;
			buffers.offer(parser);
		}
	}

	public static class GifDecoderFactory {
		public GifDecoderFactory() {
		}
	}
}
