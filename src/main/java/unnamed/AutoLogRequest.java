/*
 * Immutable value object for a batch of log events plus request timing, client info, log source
 * and QoS tier, exposed through g70's single-letter accessors a through g. equals and hashCode
 * cover all seven values, so any g70 holding the same values compares equal, and toString prints
 * every field.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

/**
 * Immutable log request holding a batch of log events with its client info.
 */
public final class AutoLogRequest extends g70 {

    /**
     * These two times are returned by f() and g() and are the first values compared in equals.
     */
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    /**
     * The boxed source, its name, the client info, the events and the tier may each be null;
     * equals treats two nulls as equal and hashCode hashes null as 0.
     */
    public final Integer logSource;
    public final String logSourceName;
    public final List<f70> logEvents;
    public final QosTier qosTier;

    public AutoLogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource,
                          String logSourceName, List<f70> logEvents, QosTier qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public ClientInfo a() {
        return clientInfo;
    }

    @Override
    public List<f70> b() {
        return logEvents;
    }

    @Override
    public Integer c() {
        return logSource;
    }

    @Override
    public String d() {
        return logSourceName;
    }

    @Override
    public QosTier e() {
        return qosTier;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's accessors rather than its fields, so the match works
        // for any g70 implementation; the checks run in the order f, g, a, c, d, b, e and stop at
        // the first difference.
        if (o instanceof g70) {
            g70 other = (g70) o;
            return requestTimeMs == other.f() && requestUptimeMs == other.g()
                    && (clientInfo == null ? other.a() == null : clientInfo.equals(other.a()))
                    && (logSource == null ? other.c() == null : logSource.equals(other.c()))
                    && (logSourceName == null ? other.d() == null : logSourceName.equals(other.d()))
                    && (logEvents == null ? other.b() == null : logEvents.equals(other.b()))
                    && (qosTier == null ? other.e() == null : qosTier.equals(other.e()));
        }
        return false;
    }

    @Override
    public long f() {
        return requestTimeMs;
    }

    @Override
    public long g() {
        return requestUptimeMs;
    }

    @Override
    public int hashCode() {
        // Each field is XORed into the running value, which is then multiplied by 1000003, and the
        // XOR with 1000003 before the first multiply seeds the hash. A long is first folded to an
        // int by XORing its high and low halves, e.g. 2^32 + 5 folds to 1 ^ 5 = 4.
        int h = ((((int) (requestTimeMs ^ requestTimeMs >>> 32) ^ 1000003) * 1000003
                ^ (int) (requestUptimeMs >>> 32 ^ requestUptimeMs)) * 1000003
                ^ (clientInfo == null ? 0 : clientInfo.hashCode())) * 1000003;
        h = (h ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
        h = (h ^ (logSourceName == null ? 0 : logSourceName.hashCode())) * 1000003;
        h = (h ^ (logEvents == null ? 0 : logEvents.hashCode())) * 1000003;
        // The last field is XORed in without a trailing multiply.
        return h ^ (qosTier != null ? qosTier.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label reads LogRequest rather than the class name, so log output carries that
        // prefix.
        return TextHelper.newStringBuilder("LogRequest{requestTimeMs=").append(requestTimeMs)
                .append(", requestUptimeMs=").append(requestUptimeMs)
                .append(", clientInfo=").append(clientInfo).append(", logSource=").append(logSource)
                .append(", logSourceName=").append(logSourceName)
                .append(", logEvents=").append(logEvents).append(", qosTier=").append(qosTier).append("}").toString();
    }
}
