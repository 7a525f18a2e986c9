/*
 * Runnable that asks the store's client to clear one session by id, then drops the holder's
 * session reference, in that order.
 */
package unnamed;

public final class ClearSessionTask implements Runnable {

    public final SessionHolder owner;
    public final long sessionId;

    public ClearSessionTask(SessionHolder owner, long sessionId) {
        this.owner = owner;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        // If clearSession throws, owner.session stays set.
        owner.store.getClient().clearSession(this.sessionId);
        owner.session = null;
    }

}
