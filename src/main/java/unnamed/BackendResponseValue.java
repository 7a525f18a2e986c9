/*
 * Immutable value holding a backend response status and the wait in milliseconds before the next
 * request, read through the base type's accessors c and b. Equality goes through those accessors
 * on any BackendResponse, so an instance can match another implementation that holds the same two
 * values.
 */
package unnamed;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class BackendResponseValue extends BackendResponse {

    public final BackendResponse.Status status;

    public final long nextRequestWaitMillis;

    /**
     * A null status is rejected with a NullPointerException; the wait is not checked, so any long,
     * including a negative one, is accepted.
     */
    public BackendResponseValue(BackendResponse.Status status, long l) {
        if (status != null) {
            this.status = status;
            this.nextRequestWaitMillis = l;
            return;
        }
        throw new NullPointerException("Null status");
    }

    @Override
    public BackendResponse.Status c() {
        return this.status;
    }

    @Override
    public long b() {
        return this.nextRequestWaitMillis;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            return this.status.equals(backendResponse.c()) && this.nextRequestWaitMillis == backendResponse.b();
        }
        return false;
    }

    public int hashCode() {
        long waitMillis = this.nextRequestWaitMillis;
        // The long wait is folded to an int by XORing its high and low 32 bits; a wait of 5
        // contributes 5.
        return ((this.status.hashCode() ^ 1000003) * 1000003) ^ ((int) ((waitMillis >>> 32) ^ waitMillis));
    }

    public String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
