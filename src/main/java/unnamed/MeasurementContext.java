/*
 * Abstract source of an Android Context plus a supplier that implementations may return as null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzfm;

import javax.annotation.Nullable;

public abstract class MeasurementContext {
    public abstract Context getContext();

    @Nullable
    public abstract Supplier<zzfm<MeasurementValue>> getPendingResults();
}
