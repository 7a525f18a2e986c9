/*
 * Request key that maps a resource to a transformed one, given a context and two ints.
 */
package unnamed;

import android.content.Context;

public interface ResourceTransformation<T> extends RequestKey {
    Resource<T> transform(Context context, Resource<T> resource, int i, int i2);
}
