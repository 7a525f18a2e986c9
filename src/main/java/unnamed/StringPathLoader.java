package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * A wrapper for a {@link ModelLoader} that handles loading local
 * Files from String file paths.
 *
 * @param <Data> The type of data that will be obtained for the given URI (InputStream,
 *               ParcelFileDescriptor,
 *               etc).
 */
public class StringPathLoader<Data> implements ModelLoader<String, Data> {
    /**
     * The Uri loader that does the actual loading for the chosen data type.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringPathLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(String s) {
        // Every string is accepted here. Rejection happens in buildLoadData, which returns null.
        return true;
    }

    @Override
    public ModelLoader.RequestHolder buildLoadData(
            String model, int width, int height, Options options) {
        Uri uri;
        // Absolute paths and strings without a scheme are treated as files
        if (TextUtils.isEmpty(model)) {
            uri = null;
        } else if (model.charAt(0) == '/') {
            uri = Uri.fromFile(new File(model));
        } else {
            uri = Uri.parse(model);
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(model));
            }
        }
        if (uri == null) {
            // An empty or null model yields no load data.
            return null;
        }
        // Returns null when the Uri loader cannot handle the Uri, such as an unsupported scheme.
        if (!uriLoader.handles(uri)) {
            return null;
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    /**
     * Factory for producing {@link StringPathLoader StringPathLoaders} for {@link
     * android.os.ParcelFileDescriptor}s from Uris.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {

        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(ModelRegistry multiFactory) {
            // Gets the Uri-to-ParcelFileDescriptor loader from the registry and wraps it.
            return new StringPathLoader<>(multiFactory.getModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for producing {@link StringPathLoader StringPathLoaders} for {@link
     * android.content.res.AssetFileDescriptor AssetFileDescriptors} from Uris.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> build(ModelRegistry multiFactory) {
            // Gets the Uri-to-AssetFileDescriptor loader from the registry and wraps it.
            return new StringPathLoader<>(multiFactory.getModelLoader(Uri.class,
                    AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for producing {@link StringPathLoader StringPathLoaders} for {@link
     * InputStream InputStreams} from Strings.
     */
    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(ModelRegistry multiFactory) {
            // Gets the Uri-to-InputStream loader from the registry and wraps it. teardown has
            // nothing to release.
            return new StringPathLoader<>(multiFactory.getModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
