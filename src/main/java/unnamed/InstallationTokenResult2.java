/*
 * Immutable token value that exposes its token, creation time and expiration time as the TimeRange
 * key, start and end. Equality is checked through those TimeRange getters, so an instance can
 * equal any other TimeRange with the same three values.
 */
package unnamed;

public final class InstallationTokenResult2 extends TimeRange {

    public final long creationTimestamp;
    public final long expirationTimestamp;
    public final String token;

    /**
     * The argument order is expiration, then creation, which is the reverse of the field order.
     */
    public InstallationTokenResult2(String str, long expirationTimestamp, long creationTimestamp, InstallationTokenResultBuilder builder2) {
        this.token = str;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public long getEnd() {
        return this.expirationTimestamp;
    }

    @Override
    public long getStart() {
        return this.creationTimestamp;
    }

    @Override
    public String getKey() {
        return this.token;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange other = (TimeRange) obj;
        // token must be non-null, otherwise equals and hashCode throw a NullPointerException.
        if (!this.token.equals(other.getKey()) || this.creationTimestamp != other.getStart() || this.expirationTimestamp != other.getEnd()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = (this.token.hashCode() ^ 1000003) * 1000003;
        long j = this.expirationTimestamp;
        // Each long is folded to an int by XOR-ing its high and low halves. For example,
        // 0x1_00000002 folds to 1 ^ 2 = 3. Each step mixes with the multiplier 1000003.
        int hash2 = (((int) (j ^ (j >>> 32))) ^ hash) * 1000003;
        long j2 = this.creationTimestamp;
        return ((int) (j2 ^ (j2 >>> 32))) ^ hash2;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderString("InstallationTokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=").append(this.expirationTimestamp).append(", tokenCreationTimestamp=");
        return TextHelper.appendLongTo(sb, this.creationTimestamp, "}");
    }
}
