/*
 * Enum validator that treats an int as known exactly when zzcc.zza returns non-null for it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcc;

public final class ValueValidator implements EnumValidator {
    public static final EnumValidator INSTANCE = new ValueValidator();

    @Override
    public final boolean isKnownValue(int value) {
        return zzcc.zza(value) != null;
    }
}
