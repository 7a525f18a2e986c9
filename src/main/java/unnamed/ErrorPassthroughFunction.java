/*
 * Maps a Throwable to itself unchanged, after first requiring that the Plugins hook is non-null.
 */
package unnamed;

import java.util.Objects;

public final class ErrorPassthroughFunction implements Mapper {
    @Override
    public Object call(Object obj) {
        Throwable e = (Throwable) obj;
        Objects.requireNonNull(Plugins.INSTANCE.getHook());
        return e;
    }
}
