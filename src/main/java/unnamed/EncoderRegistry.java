/*
 * Holds a list of entries, each pairing a Class with the Encoder registered for that type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {

    public final List<Entry<?>> entries = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> type;
        public final Encoder<T> factory;

        public Entry(Class<T> type, Encoder<T> factory) {
            this.type = type;
            this.factory = factory;
        }
    }
}
