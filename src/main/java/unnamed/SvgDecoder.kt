/*
 * Glide decoder that parses an input stream into an SVG resource.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG?> {
    /**
     * Claims every stream without inspecting it, so non-SVG input fails only in decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG?> {
        // Parse errors are rethrown as the IOException that decode declares; width and height are
        // not used.
        return try {
            val document = SVG.getFromInputStream(source)
            SimpleResource(document)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
