/*
 * Hash key that matches by the reference identity of target plus an index, so distinct but equal
 * objects make distinct keys.
 */
package unnamed;

public final class IdentityKey {
    public final Object target;
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdentityKey)) {
            return false;
        }
        IdentityKey identityKey = (IdentityKey) obj;
        return this.target == identityKey.target && this.index == identityKey.index;
    }

    @Override
    public final int hashCode() {
        // Equal keys share target and index, so they hash alike; overflow in the product only
        // wraps.
        return (System.identityHashCode(this.target) * 65535) + this.index;
    }

    public IdentityKey(Object target, int index) {
        this.target = target;
        this.index = index;
    }
}
