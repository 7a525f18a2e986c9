/*
 * Callback contract taking one value of type T, returning nothing.
 */
package unnamed;

public interface Action1<T> {

	void call(T t);
}
