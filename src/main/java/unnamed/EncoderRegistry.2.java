/*
 * Looks up an encoder by data class in an ordered list of class and encoder pairs, with the lookup
 * guarded by the instance lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> ex<Z> getEncoder(Class<Z> dataClass) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = this.entries.get(i);
            // Supertypes match too, and the first hit wins: an Object entry placed before a String
            // entry also serves String. With no match the result is null.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (ex<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final ex<T> encoder;

        public Entry(Class<T> dataClass, ex<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
