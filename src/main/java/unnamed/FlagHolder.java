/*
 * Process-wide boolean flag kept in one shared AtomicBoolean, initially false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder {
    public static final AtomicBoolean flag = new AtomicBoolean();
}
