/*
 * Holds an immutable installation token result: a token, an expiry timestamp and a response code,
 * exposed through TokenResult's c, d and b. Equality works across any TokenResult by comparing
 * those accessors. The nested Builder produces instances and requires only the timestamp.
 */
package unnamed;

import com.google.firebase.installations.remote.TokenResult;

public final class InstallationTokenResult extends TokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final TokenResult.ResponseCode responseCode;

    /**
     * token and responseCode may be null; equals, hashCode and toString all handle null.
     */
    public InstallationTokenResult(String token, long expirationTimestamp, TokenResult.ResponseCode responseCode, InstallationTokenResult$Marker marker) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public TokenResult.ResponseCode b() {
        return this.responseCode;
    }

    @Override
    public String c() {
        return this.token;
    }

    @Override
    public long d() {
        return this.expirationTimestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult tokenResult = (TokenResult) obj;
            // Compares through the other object's accessors, so an instance can equal a different
            // TokenResult subclass that carries the same three values.
            if ((this.token == null ? tokenResult.c() == null : this.token.equals(tokenResult.c()))
                    && this.expirationTimestamp == tokenResult.d()
                    && (this.responseCode == null ? tokenResult.b() == null : this.responseCode.equals(tokenResult.b()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the timestamp's two 32-bit halves together, then XORs in the token hash after
        // XORing it with 1000003 and multiplying by 1000003. It multiplies the whole by 1000003
        // and XORs in the response code hash. Nulls count as 0, and the fields are the ones equals
        // compares, which keeps the two consistent.
        return (((int) (this.expirationTimestamp ^ (this.expirationTimestamp >>> 32))) ^ (((this.token == null ? 0 : this.token.hashCode()) ^ 1000003) * 1000003)) * 1000003 ^ (this.responseCode == null ? 0 : this.responseCode.hashCode());
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderString("TokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=").append(this.expirationTimestamp).append(", responseCode=").append(this.responseCode).append("}").toString();
    }

    public static final class Builder extends TokenResult.a {
        public String token;
        public Long expirationTimestamp;
        public TokenResult.ResponseCode responseCode;

        @Override
        public TokenResult a() {
            String str = "";
            // Only the timestamp is checked, so a missing token or response code still yields an
            // instance holding nulls. A missing timestamp throws IllegalStateException naming
            // tokenExpirationTimestamp.
            if (this.expirationTimestamp == null) {
                str = " tokenExpirationTimestamp";
            }
            if (str.isEmpty()) {
                return new InstallationTokenResult(this.token, this.expirationTimestamp, this.responseCode, null);
            }
            throw new IllegalStateException(TextHelper.concatStrings("Missing required properties:", str));
        }

        @Override
        public TokenResult.a b(long timestamp) {
            this.expirationTimestamp = timestamp;
            return this;
        }
    }
}
