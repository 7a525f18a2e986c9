/*
 * call casts its argument to wz5 and returns a new e26 built from this mapper and that object,
 * which is passed twice.
 */
package unnamed;

import java.util.Objects;

public final class ActionMapper<T> implements mz5.b {
    public final c06 action;

    public ActionMapper(c06 action) {
        Objects.requireNonNull(action, "Action can not be null");
        this.action = action;
    }

    @Override
    public Object call(Object object) {
        wz5 subscriber = (wz5) object;
        e26 actionSubscriber = new e26(this, subscriber, subscriber);
        return actionSubscriber;
    }
}
