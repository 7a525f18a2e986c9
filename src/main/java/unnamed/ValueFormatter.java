/*
 * Formats a value of type T into a String, with each implementation deciding the text.
 */
package unnamed;

public interface ValueFormatter<T> {
    String format(T value);
}
