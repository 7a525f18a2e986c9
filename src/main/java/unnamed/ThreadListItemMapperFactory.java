/*
 * Supplies ThreadListItemMapper instances through the raw Provider interface, holding one provider
 * per mapper constructor argument. Their values are fetched at each get() rather than here, so a
 * mapper built later sees what they return then.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Being raw, get() returns Object, so callers must cast the result to ThreadListItemMapper.
 */
public final class ThreadListItemMapperFactory implements Provider {
    public final Provider<UserSearchService> firstProvider;
    public final Provider<AppResources> secondProvider;
    public final Provider<UserProfileService> thirdProvider;


    public ThreadListItemMapperFactory(Provider<UserSearchService> firstProvider,
                      Provider<AppResources> secondProvider,
                      Provider<UserProfileService> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Every get() builds a new ThreadListItemMapper, and the three providers are queried in
        // constructor order.
        return new ThreadListItemMapper(
            this.firstProvider.get(),
            this.secondProvider.get(),
            this.thirdProvider.get());
    }
}
