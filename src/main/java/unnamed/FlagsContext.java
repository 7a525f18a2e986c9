/*
 * Value holder pairing an Android Context with an optional supplier of hermetic file overrides,
 * usable wherever a MeasurementContext is expected. Equality, hashing and toString cover both
 * fields; context is dereferenced in equals and hashCode, so it must be non-null, while the
 * supplier may be null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzfm;

import javax.annotation.Nullable;

public final class FlagsContext extends MeasurementContext {
    public final Context context;
    public final Supplier<zzfm<FileOverrides>> hermeticFileOverrides;

    public FlagsContext(Context context2, @Nullable Supplier<zzfm<FileOverrides>> supplier) {
        this.context = context2;
        this.hermeticFileOverrides = supplier;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public final Supplier<zzfm<FileOverrides>> getPendingResults() {
        // Returns the overrides supplier under this accessor name; it may be null.
        return this.hermeticFileOverrides;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context);
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // Presizes the builder: 46 is the fixed text length, 21 + 24 + 1 characters for the three
        // literals.
        StringBuilder sb = new StringBuilder(valueOf.length() + 46 + valueOf2.length());
        sb.append("FlagsContext{context=");
        sb.append(valueOf);
        sb.append(", hermeticFileOverrides=");
        sb.append(valueOf2);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any MeasurementContext and compares via its getters; two null suppliers match.
        if (!(obj instanceof MeasurementContext)) {
            return false;
        }
        MeasurementContext measurementContext = (MeasurementContext) obj;
        if (this.context.equals(measurementContext.getContext())) {
            Supplier<zzfm<FileOverrides>> supplier = this.hermeticFileOverrides;
            if (supplier == null) {
                if (measurementContext.getPendingResults() == null) {
                    return true;
                }
            } else if (supplier.equals(measurementContext.getPendingResults())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.context.hashCode() ^ 1000003;
        Supplier<zzfm<FileOverrides>> supplier = this.hermeticFileOverrides;
        // Same XOR-and-multiply scheme with 1000003 as the value classes; a null supplier adds 0.
        return (hashCode * 1000003) ^ (supplier == null ? 0 : supplier.hashCode());
    }
}
