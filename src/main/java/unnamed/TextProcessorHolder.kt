/*
 * Process-wide holder for an optional TextProcessor, exposed to Java as a static field and method;
 * process returns the input unchanged when no processor is set.
 */
package unnamed

object TextProcessorHolder {

    @JvmField
    var processor: TextProcessor? = null

    @JvmStatic
    fun process(text: CharSequence): CharSequence {
        var result = text
        processor?.let { result = it.process(text) }
        return result
    }
}
