/*
 * Key with a Long value, usable as a map key through equals and hashCode.
 */
package unnamed;

public class StringLongPair {
    public Long value;
    public String key;

    public StringLongPair(String key, long value) {
        this.key = key;
        this.value = value;
    }

    public StringLongPair(String key, boolean value) {
        this.key = key;
        // Booleans are stored as 1 or 0, so a pair built with true equals one built with 1L for
        // the same key.
        this.value = value ? 1L : 0L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof StringLongPair)) {
            return false;
        }

        StringLongPair sl = (StringLongPair) obj;
        return key.equals(sl.key) && ((value == null) ? (sl.value == null) : value.equals(sl.value));
    }

    @Override
    public int hashCode() {
        // Long.hashCode of 1 is 1, so key "a" (hash 97) with value 1 hashes to 97 * 31 + 1 = 3008;
        // a null key throws here and in equals.
        return (key.hashCode() * 31) + ((value == null) ? 0 : value.hashCode());
    }
}
