/*
 * Immutable value holder for a non-null list of log requests, with equality defined by list
 * contents.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class BatchedLogRequest extends LogRequestBatch {

    public final List<LogRequest> logRequests;

    public BatchedLogRequest(List<LogRequest> logRequests) {
        this.logRequests = Objects.requireNonNull(logRequests, "Null logRequests");
    }

    @Override
    public List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The comparison is against the LogRequestBatch supertype, so any batch holding an equal
        // list equals this one.
        if (o instanceof LogRequestBatch) {
            LogRequestBatch that = (LogRequestBatch) o;
            return this.logRequests.equals(that.getLogRequests());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With one field, the result is 1000003 xor the list's hash.
        int h = 1;
        h *= 1000003;
        h ^= this.logRequests.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{"
                + "logRequests=" + logRequests
                + "}";
    }

}
