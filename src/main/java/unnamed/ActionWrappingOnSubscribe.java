/*
 * Runs the action for each incoming subscriber before handing that subscriber to the source.
 */
package unnamed;

public final class ActionWrappingOnSubscribe<T> implements qz5.g {
    public final qz5.g<T> source;
    public final c06 action;

    public ActionWrappingOnSubscribe(qz5.g<T> source, c06 action) {
        this.source = source;
        this.action = action;
    }

    @Override
    public void call(Object obj) {
        vz5 subscriber = (vz5) obj;
        try {
            this.action.call();
        } catch (Throwable th) {
            // If the action throws, the throwable goes to hs5.C and then to subscriber.a, and the
            // source is never called for this subscriber.
            hs5.C(th);
            subscriber.a(th);
            return;
        }
        this.source.call(subscriber);
    }
}
