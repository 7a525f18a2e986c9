/*
 * Glide model loader that accepts every GlideUrl and streams it through a UrlDataFetcher built on
 * the given OkHttpClient; its Factory hands each new loader that same client.
 */
package unnamed

import unnamed.Options
import unnamed.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import unnamed.OkHttpClient

/**
 * Implementation of [ModelLoader] that turns fetch requests for a [GlideUrl] into an [InputStream]
 */
class ImageUrlLoader(private val client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {

    override fun handles(url: GlideUrl): Boolean {
        return true
    }

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // Width, height and options are ignored, and the GlideUrl model itself serves as the cache
        // key.
        return ModelLoader.LoadData(model, UrlDataFetcher(client, model))
    }

    class Factory(private val client: OkHttpClient) :
        ModelLoaderFactory<GlideUrl, InputStream> {

        override fun build(factory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return ImageUrlLoader(client)
        }

        /**
         * Nothing is released here, since the client is supplied from outside.
         */
        override fun teardown() {}
    }
}
