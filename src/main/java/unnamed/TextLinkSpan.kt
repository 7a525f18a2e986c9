/*
 * Span that carries its link text, plus a mutable selected flag that starts as false.
 */
package unnamed

class TextLinkSpan(val textLink: String) : SpannableUtil.BaseSpan(textLink) {
    var selected: Boolean = false
}
