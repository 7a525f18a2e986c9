/*
 * Provider that builds a CreateTopicRepository on each get call, taking a SpaceService and a
 * DispatcherProvider from the two injected providers at that moment.
 */
package unnamed;

import com.torrovo.circuit.createtopic.domain.CreateTopicRepository;
import javax.inject.Provider;

public final class CreateTopicRepositoryFactory implements Provider {
    public final Provider<SpaceService> clientProvider;
    public final Provider<DispatcherProvider> sessionProvider;

    public CreateTopicRepositoryFactory(Provider<SpaceService> clientProvider, Provider<DispatcherProvider> sessionProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here, so two get calls construct two separate repositories.
        return new CreateTopicRepository(this.clientProvider.get(), this.sessionProvider.get());
    }
}
