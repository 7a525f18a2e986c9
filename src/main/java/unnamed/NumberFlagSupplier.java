/*
 * Singleton z81 whose zza returns p31.b.zza().b() cast to int and boxed as an Integer.
 */
package unnamed;

public final class NumberFlagSupplier implements z81 {

    public static final z81 INSTANCE = new NumberFlagSupplier();

    @Override
    public final Object zza() {
        a91<Long> flag = b91.b;
        return (int) p31.b.zza().b();
    }
}
