/*
 * Casts its argument to an OnSubscribeAction and returns it unchanged, throwing
 * NullPointerException when the registry has no execution hook.
 */
package unnamed;

import java.util.Objects;

public final class ResultPassthroughFunc implements Func1 {

    @Override
    public Object call(Object o) {

        EventStream.OnSubscribeAction result = (EventStream.OnSubscribeAction) o;
        Objects.requireNonNull(PluginRegistry.INSTANCE.getExecutionHook());
        return result;
    }
}
