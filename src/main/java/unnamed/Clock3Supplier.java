/*
 * One shared instance whose zza returns the delegate's zza result; yq.U0 builds that delegate from
 * a zzfr wrapping a fresh h41.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfr;

public final class Clock3Supplier implements kx0<g41> {
  public static final Clock3Supplier INSTANCE = new Clock3Supplier();
  public final kx0<g41> delegate;

  public Clock3Supplier() {
    h41 source = new h41();
    zzfr memoizingSupplier = new zzfr<>(source);
    this.delegate = yq.U0(memoizingSupplier);
  }

  @Override
  public final g41 zza() {
    return this.delegate.zza();
  }
}
