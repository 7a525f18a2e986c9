package unnamed

import com.torrovo.circuit.start.AppTestRunner
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HashtagTextWatcherTest {

    /** Typing a topic's text spans each hashtag, also one at the very end of the text. */
    @Test
    fun typedHashtagsAreSpanned() {
        val text = SpannableStringBuilder()
        val watcher = HashtagTextWatcher(text)
        text.setSpan(watcher, 0, 0, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        "#release notes #q3".forEach { text.append(it) }
        watcher.checkAndSpanHashtagEndOfLine(text)
        assertEquals(listOf("release", "q3"), watcher.getHashtags(text))
    }
}
