/*
 * Holds one key/value pair of a BoundedSortedMap and orders entries by key alone. Equality and
 * hashing follow the Map.Entry contract, and setValue asks the owning map for permission before it
 * changes anything.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry
        implements Map.Entry<Comparable, Object>, Comparable<ComparableEntry> {

    public final Comparable key;
    public Object value;
    public final BoundedSortedMap owner;

    public ComparableEntry(BoundedSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Comparable getKey() {
        return key;
    }

    @Override public final Object getValue() {
        return (Object) value;
    }

    @SuppressWarnings("unchecked")
    @Override public final int compareTo(ComparableEntry o) {
        // Only keys are compared, so two entries with equal keys return 0 even when equals would
        // report them different because their values differ.
        return key.compareTo(o.key);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Map.Entry)) {
            return false;
        }

        Map.Entry<?, ?> other = (Map.Entry) o;
        return ((key == null) ? (other.getKey() == null) : key.equals(other.getKey()))
                && ((value == null) ? (other.getValue() == null) : value.equals(other.getValue()));
    }

    @Override public final int hashCode() {
        // XOR of the key and value hashes, with null counting as 0, which matches the Map.Entry
        // formula.
        return ((key == null) ? 0 : key.hashCode())
                ^ ((value == null) ? 0 : value.hashCode());
    }

    @Override public final Object setValue(Object newValue) {
        // If checkMutable throws, the old value is left in place.
        owner.checkMutable();
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override public final String toString() {
        return key + "=" + value;
    }
}
