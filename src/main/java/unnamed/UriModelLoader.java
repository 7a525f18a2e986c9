/*
 * Loads media store video URIs: handles filters on the URI's shape, and buildLoadData offers a
 * thumbnail fetch only for thumbnail-sized requests of the default frame, returning null
 * otherwise. The Factory builds a new loader from its stored context on each build call, and its
 * teardown does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

// Loads thumbnails for media store video URIs when the default frame is requested.
public class UriModelLoader implements ModelLoader {

    public final Context context;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<Uri, InputStream> build(ModelRegistry modelRegistry) {
            return new UriModelLoader(this.context);
        }
    }

    public UriModelLoader(Context context) {
        // Keeps the application context rather than the context the caller passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return MediaStoreUtils.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options2 options) {
        Uri uri = (Uri) model;
        if (MediaStoreUtils.isThumbnailSize(width, height)) {
            Long l = (Long) options.get(VideoDecoder.TARGET_FRAME);
            // Example: a TARGET_FRAME of -1 selects the default frame, while an absent option or
            // any other frame number falls through to null.
            boolean defaultFrame = l != null && l.longValue() == -1L;
            if (defaultFrame) {
                Context context = this.context;
                // The URI itself is the key, and the fetcher queries thumbnails through the
                // context's content resolver.
                return new ModelLoader.LoadData<>(new ModelKey(uri), ThumbnailFetcher.create(context, uri, new ThumbnailFetcher.VideoQuery(context.getContentResolver())));
            }
        }
        return null;
    }
}
