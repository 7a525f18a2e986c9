package unnamed

import android.text.SpannableStringBuilder

/**
 * A phone number row of the forwarding number search: the number's type label and the number,
 * with the part that matches the query highlighted.
 */
data class NumberSearchItem(val type: String, val number: SpannableStringBuilder) : SearchItem()
