/*
 * Declares four argument-free boolean queries: a, b, c and zza.
 */
package unnamed;

public interface FeatureFlags {
    boolean a();

    boolean b();

    boolean c();

    boolean zza();
}
