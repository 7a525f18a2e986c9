/*
 * Adapts a Map.Entry to qp1 by reading the key and value straight from the wrapped entry on each
 * call.
 */
package unnamed;

import java.util.Map;

public final class MapEntryWrapper extends qp1 {
    public final Map.Entry entry;

    public MapEntryWrapper(Map.Entry entry) {
        this.entry = entry;
    }

    public final Object getKey() {
        return this.entry.getKey();
    }

    public final Object getValue() {
        return this.entry.getValue();
    }
}
