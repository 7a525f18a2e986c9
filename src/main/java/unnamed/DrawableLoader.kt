package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat

/**
 * Finds the emoticon images of a message's HTML: a source is an emoticon's drawable id (as the
 * HTML carries it) or its spelling. With [large] (a message that is one emoticon alone) the large
 * image of the same emoticon is used. Unknown sources give no drawable.
 */
class DrawableLoader(private val context: Context, private val large: Boolean) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable? {
        if (source.isNullOrEmpty()) return null
        var id = source.toIntOrNull() ?: EmoticonMappings.smallAnimationIds[source] ?: return null
        if (large) {
            val spelling = EmoticonMappings.smallAnimationIds.entries.firstOrNull { it.value == id }?.key
            id = spelling?.let { EmoticonMappings.largeAnimationIds[it] } ?: id
        }
        val drawable = try {
            ContextCompat.getDrawable(context, id)
        } catch (e: android.content.res.Resources.NotFoundException) {
            null
        } ?: return null
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}
