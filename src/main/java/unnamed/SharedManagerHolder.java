/*
 * Builds one PackageInfoProvider on the first call and returns that same instance afterwards,
 * locking on the holder so concurrent first calls create only one.
 */
package unnamed;

import android.content.Context;

/**
 * Lazily creates one shared PackageInfoProvider.
 */
public class SharedManagerHolder {

    public static SharedManagerHolder INSTANCE = new SharedManagerHolder();

    public PackageInfoProvider manager = null;

    public static PackageInfoProvider getManager(final Context context) {
        synchronized (INSTANCE) {
            // Later calls ignore their context argument.
            if (INSTANCE.manager == null) {
                final Context loadContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                INSTANCE.manager = new PackageInfoProvider(loadContext);
            }
            return INSTANCE.manager;
        }
    }

}
