package unnamed

import android.text.style.BackgroundColorSpan
import androidx.annotation.ColorInt

/**
 * Marks a run of message text as a badge, a mention or a classification, and carries its id:
 * the text's mentions and classifications are read back from these spans when it is sent.
 */
class BadgeSpan @JvmOverloads constructor(
    val tag: String,
    val mentionId: String = tag,
    @ColorInt color: Int = 0x332196F3,
) : BackgroundColorSpan(color)
