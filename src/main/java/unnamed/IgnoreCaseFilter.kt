/*
 * Returns true when s differs from value, ignoring case; null counts as different.
 */
package unnamed


class IgnoreCaseFilter<T, R>(private val value: String) : MapFunction<String, Boolean> {
    override fun call(s: String?): Boolean {
        return !value.equals(s, true)
    }
}
