/*
 * Gives each thread its own pair of Rect slots, null until set.
 */
package unnamed;

import android.graphics.Rect;

public final class RectCache {

    public static final ThreadLocal<Pair2<Rect, Rect>> rectCache = new ThreadLocal<>();
}
