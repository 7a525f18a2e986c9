/*
 * Pairs an Android Context with a name string, both fixed at construction, for use where a
 * DiskCacheFactory.DirectoryGetter is expected.
 */
package unnamed;

import android.content.Context;

public class ContextHolder implements DiskCacheFactory.DirectoryGetter {

    public final Context context;
    public final String name;

    public ContextHolder(Context context, String str) {
        this.context = context;
        this.name = str;
    }
}
