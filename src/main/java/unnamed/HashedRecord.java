/*
 * Record with a type, up to three strings, a count, a timestamp, a non-negative hash and a next
 * reference to another record.
 */
package unnamed;

public final class HashedRecord {

    public HashedRecord() {
    }

    public HashedRecord(int id) {
        this.id = id;
    }

    /**
     * Copies every field except next from rec, under the new id.
     */
    public HashedRecord(int id, HashedRecord rec) {
        this.id = id;

        this.type = rec.type;
        this.count = rec.count;
        this.timestamp = rec.timestamp;

        this.key = rec.key;
        this.value = rec.value;
        this.extra = rec.extra;

        this.hash = rec.hash;
    }

    public void update(int type, String key, String value, String extra) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.extra = extra;

        // The hash covers only the strings that matter for the given type
        int hash;
        // The key is hashed for every type, the value only for type 12 and the default case, and
        // extra only in the default case, so a null string is allowed only where it is not hashed.
        switch (type) {
            case 1:
            case 8:
            case 16:
            case 30:
                hash = key.hashCode();
                break;
            case 7:
                this.count = 0;
                hash = key.hashCode();
                break;
            case 12:
                hash = key.hashCode() * value.hashCode();
                break;
            default:
                hash = key.hashCode() * value.hashCode() * extra.hashCode();
                break;
        }
        // Adding the type and then masking with Integer.MAX_VALUE clears the sign bit, so the hash
        // is never negative; for example, a key hash of -10 with type 1 gives -9, which masks to
        // 2147483639.
        this.hash = (hash + type) & Integer.MAX_VALUE;
    }

    public int id;
    public int type;
    public String key;
    public String value;
    public String extra;
    public long timestamp;
    public int count;
    public int hash;
    public HashedRecord next;
}
