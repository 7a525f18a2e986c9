package unnamed;

/**
 * Adds, removes and creates ActionSession callbacks built from a Listener.
 */
public interface ListenerRegistry
{
    void addCallback(final ActionSession p0);
    
    void removeCallback(final ActionSession p0);
    
    ActionSession createCallback(final ActionSession.Listener p0);
}
