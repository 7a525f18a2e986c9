/*
 * Declares two separate boolean queries that an implementer answers: whether it is active, and
 * whether it is enabled.
 */
package unnamed;

public interface StatusProvider {

    boolean isActive();

    boolean isEnabled();
}
