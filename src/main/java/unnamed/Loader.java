/*
 * A loader of a T that can be cancelled, plus a factory that builds one from given data.
 */
package unnamed;

import java.io.IOException;

public interface Loader<T> {
    void cancel();

    T load() throws IOException;
    interface Factory<T> {
        Class<T> getTargetClass();

        Loader<T> createLoader(T data);
    }
}
