package unnamed

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the HTML of a message into styled text; [imageGetter] supplies the images and
 * [tagHandler] the tags that Android's parser leaves out.
 */
class HtmlFormatter {
    fun fromHtml(source: String, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?): Spanned =
        HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)
}
