/*
 * Decodes an ImageDecoder.Source into a pooled BitmapResource, reading decode format, downsample
 * strategy, hardware permission and preferred color space from Options. Those values are captured
 * by a header listener that ImageDecoder calls once the image size is known. The listener picks
 * the allocator, memory policy, target size and target color space before the pixels are decoded.
 * The untyped decode overload casts its source and delegates to the typed one. The typed one casts
 * this to BitmapSourceDecoder for its pool, so subclasses must be of that type.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.IOException;

public abstract class BitmapImageDecoder<T> implements ResourceDecoder {
	public final BitmapPoolHolder bitmapPool;

	public BitmapImageDecoder() {
		super();
		this.bitmapPool = BitmapPoolHolder.getInstance();
	}

	@Override
	public boolean handles(Object source, Options options) throws IOException {
		return true;
	}

	public final Resource<T> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
		DecodeFormat decodeFormat = (DecodeFormat)options.get(Downsampler.DECODE_FORMAT);
		DownsampleStrategy downsampleStrategy = (DownsampleStrategy)options.get(DownsampleStrategy.OPTION);
		boolean z = false;
		Option hardwareOption = Downsampler.ALLOW_HARDWARE_CONFIG;
		// A missing ALLOW_HARDWARE_CONFIG option counts as false.
		if(options.get(hardwareOption) != null && ((Boolean)options.get(hardwareOption)).booleanValue()) {
			z = true;
		}
		PreferredColorSpace preferredColorSpace = (PreferredColorSpace)options.get(Downsampler.PREFERRED_COLOR_SPACE);
		boolean allowHardware = z;
		ImageDecoder.OnHeaderDecodedListener headerListener = new ImageDecoder.OnHeaderDecodedListener() {
			@Override
			@SuppressLint({"Override"})
			public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source headerSource) {
				// The pool decides from the requested width and height, not the header size,
				// whether the hardware allocator may be used.
				if(BitmapImageDecoder.this.bitmapPool.allowsHardwareConfig(width, height, allowHardware, false)) {
					decoder.setAllocator(3);
				}
				else {
					decoder.setAllocator(1);
				}
				if(decodeFormat == DecodeFormat.PREFER_RGB_565) {
					decoder.setMemorySizePolicy(0);
				}
				decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
					@Override
					public boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
						// Returning false makes an incomplete image fail the decode instead of
						// producing a partly filled bitmap.
						return false;
					}
				});
				Size size = info.getSize();
				// Integer.MIN_VALUE means the original dimension
				int targetWidth = width == 0x80000000 ? size.getWidth() : width;
				int targetHeight = height == 0x80000000 ? size.getHeight() : height;
				// Example: for a 4000x3000 header where the strategy returns 0.25, Math.round
				// gives a decode size of 1000x750.
				float scale = downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
				int scaledWidth = Math.round(((float)size.getWidth()) * scale);
				int scaledHeight = Math.round(scale * ((float)size.getHeight()));
				if(Log.isLoggable("ImageDecoder", 2)) {
					size.getWidth();
					size.getHeight();
				}
				decoder.setTargetSize(scaledWidth, scaledHeight);
				int sdkInt = Build.VERSION.SDK_INT;
				if(sdkInt >= 28) {
					// From API 28, Display P3 is used only when it was requested and the image
					// reports a wide-gamut color space; every other case gets sRGB. API 26 and 27
					// always get sRGB, and lower levels leave the color space unset.
					ColorSpace colorSpace = ColorSpace.get(preferredColorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut() ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB);
					decoder.setTargetColorSpace(colorSpace);
					return;
				}
				if(sdkInt >= 26) {
					decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
				}
			}
		};
		BitmapSourceDecoder sourceDecoder = (BitmapSourceDecoder)this;
		Bitmap bitmap = ImageDecoder.decodeBitmap(source, headerListener);
		if(Log.isLoggable("BitmapImageDecoder", 2)) {
			bitmap.getWidth();
			bitmap.getHeight();
		}
		return (Resource<T>)new BitmapResource(bitmap, sourceDecoder.pool);
	}

	@Override
	public Resource decode(Object source, int width, int height, Options options) throws IOException {
		return this.decode(((ImageDecoder.Source)source), width, height, options);
	}
}
