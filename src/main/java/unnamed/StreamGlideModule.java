/*
 * Glide module that replaces the registered loaders for GlideUrl to InputStream with UrlLoader's
 * stream loader factory.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.InputStream;

public final class StreamGlideModule extends EmptyGlideModule {
    @Override
    public final void registerComponents(Context context, GlideBuilder glideBuilder, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new UrlLoader.StreamLoaderFactory());
    }
}
