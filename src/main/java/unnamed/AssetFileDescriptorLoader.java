/*
 * Opens a read-only AssetFileDescriptor for a Uri through a ContentResolver and closes it when the
 * caller releases the data. The base class holds the resolver and Uri. loadData turns a null
 * result from the resolver into a FileNotFoundException, so it never returns null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A loader for using an {@link ContentResolver} to open an {@link AssetFileDescriptor}.
 * Closes the {@code FileDescriptor} on {@link #closeData(Object)}.
 */
public final class AssetFileDescriptorLoader extends BaseUriLoader {

    public AssetFileDescriptorLoader(
            final ContentResolver contentResolver,
            final Uri uri) {
        super(contentResolver,uri);
    }

    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public void closeData(final Object data) throws IOException {
        final AssetFileDescriptor asset = (AssetFileDescriptor) data;
        asset.close();
    }

    @Override
    public Object loadData(final Uri uri,
                           final ContentResolver resolver)
            throws FileNotFoundException {

        // Mode "r" requests read-only access; the resolver may return null instead of throwing,
        // and the check below handles that case.
        final AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException(
                    TextHelper.concatUri("FileDescriptor is null for: ", uri));
        }
        return descriptor;
    }
}
