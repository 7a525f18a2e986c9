package unnamed;

public final class PoolFactory implements SpaceDraftCache3.SpaceDraftCacheFactory
{
    /**
     * Each call returns a new SpaceDraftCache3 built with n.
     */
    @Override
    public SpaceDraftCache3 create(final int n) {
        return new SpaceDraftCache3(n);
    }
}
