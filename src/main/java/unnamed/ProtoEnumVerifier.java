/*
 * Accepts an enum number only when zzef.zza returns a non-null value for it; INSTANCE holds one
 * shared validator.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzef;

public final class ProtoEnumVerifier implements EnumValidator {
    public static final EnumValidator INSTANCE;

    static {
        EnumValidator enumValidator = new ProtoEnumVerifier();
        INSTANCE = enumValidator;
    }

    public ProtoEnumVerifier() {
    }

    @Override
    public final boolean isValid(int i) {
        return zzef.zza(i) != null;
    }
}
