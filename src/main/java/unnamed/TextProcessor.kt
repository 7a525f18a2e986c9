package unnamed

/** Rewrites a text before a view shows it (such as emoji to their drawn form); see TextProcessorHolder. */
interface TextProcessor {
    fun process(text: CharSequence): CharSequence
}
