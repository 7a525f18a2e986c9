/*
 * Bundles an Android context with two Clock4 instances, fixed at construction and exposed as
 * public final fields.
 */
package unnamed;

import android.content.Context;

public class AppDependencies {

  public final Context context;
  public final Clock4 primaryStore;
  public final Clock4 secondaryStore;

  public AppDependencies(Context context, Clock4 primaryStore, Clock4 secondaryStore) {
    this.context = context;
    this.primaryStore = primaryStore;
    this.secondaryStore = secondaryStore;
  }
}
