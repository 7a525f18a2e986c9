package unnamed;

public final class PoolFactory implements SpaceDraftMemoryCache.SpaceDraftCacheFactory
{
    /**
     * Each call returns a new SpaceDraftMemoryCache built with n.
     */
    @Override
    public SpaceDraftMemoryCache create(final int n) {
        return new SpaceDraftMemoryCache(n);
    }
}
