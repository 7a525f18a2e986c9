package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.torrovo.circuit.R

/**
 * The HTML with each match of the query (any case) in its text marked for highlighting; tags and
 * their attributes are left as they are. An empty query leaves the HTML unchanged.
 */
fun highlightSearchQuery(query: String, html: String): String {
    if (query.isEmpty()) return html
    val match = Regex(Regex.escape(query), RegexOption.IGNORE_CASE)
    return Regex("<[^>]*>|&#?\\w+;|[^<&]+|&").findAll(html).joinToString("") { part ->
        if (part.value.startsWith("<") || (part.value.length > 1 && part.value.startsWith("&"))) part.value else match.replace(part.value) { "<mark>${it.value}</mark>" }
    }
}

/** Styles the "edited" label after a message: grey italic text. */
fun styleEditedLabel(context: Context, text: Spannable) {
    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.charcoal50_opacity87)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(StyleSpan(Typeface.ITALIC), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
