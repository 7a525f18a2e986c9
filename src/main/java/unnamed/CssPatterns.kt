package unnamed

import java.util.regex.Pattern

/** Patterns for finding bare links in a space item's HTML content. */
object CssPatterns {
    /** Splits content into words: at white space and at tag brackets. */
    @JvmField
    val WORD_SEPARATOR: Pattern = Pattern.compile("[\\s<>]+")

    /** A word that holds one of these is a link. */
    @JvmField
    val URL_PREFIXES: List<String> = listOf("http://", "https://", "www.")
}
