/*
 * Provider that builds a fresh ParticipantsRequestsRepository on every get. It pulls a
 * SpaceService and a DispatcherProvider from the injected providers at that moment rather than
 * holding instances.
 */
package unnamed;

import com.torrovo.circuit.details.participantsrequests.domain.ParticipantsRequestsRepository;
import javax.inject.Provider;

public final class ParticipantsRequestsRepositoryFactory implements Provider {
    public final Provider<SpaceService> apiProvider;
    public final Provider<DispatcherProvider> dataSourceProvider;

    public ParticipantsRequestsRepositoryFactory(Provider<SpaceService> apiProvider, Provider<DispatcherProvider> dataSourceProvider) {
        this.apiProvider = apiProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public Object get() {
        return new ParticipantsRequestsRepository(this.apiProvider.get(), this.dataSourceProvider.get());
    }
}
