/*
 * Renders its text inside angle brackets, e.g. "abc" becomes "<abc>".
 */
package unnamed

class AngleBracketWrapper(
        private val text: String) {
    override fun toString(): String {
        return StringBuilder().append('<').append(text).append('>').toString()
    }
}
