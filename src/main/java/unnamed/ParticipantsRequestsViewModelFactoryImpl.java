/*
 * Builds a ParticipantsRequestsViewModel for a given id, filling its other constructor arguments
 * from five injected providers. Each create call asks every provider anew, so whether instances
 * are shared depends on how the providers are bound.
 */
package unnamed;

import com.torrovo.circuit.details.participantsrequests.domain.GetDialogDataRequest;
import com.torrovo.circuit.details.participantsrequests.domain.ParticipantsRequestsRepository;
import com.torrovo.circuit.details.participantsrequests.viewmodel.ParticipantsRequestsViewModel;
import javax.inject.Provider;

public final class ParticipantsRequestsViewModelFactoryImpl implements ParticipantsRequestsViewModel.Factory {
    /**
     * Typed as a DispatcherProvider provider but cast to CoroutineDispatchers in create; an object
     * of another type makes create throw ClassCastException.
     */
    public final Provider<DispatcherProvider> dataSourceProvider;
    public final Provider<GetDialogDataRequest> dialogDataRequestProvider;
    public final Provider<SpaceState> interactorProvider;
    public final Provider<SpaceStateHolder> participantsProvider;
    public final Provider<ParticipantsRequestsRepository> repositoryProvider;

    /**
     * Parameter order differs from field order; only the names tie each argument to its field.
     */
    public ParticipantsRequestsViewModelFactoryImpl(Provider<ParticipantsRequestsRepository> repositoryProvider, Provider<SpaceStateHolder> participantsProvider, Provider<SpaceState> interactorProvider, Provider<GetDialogDataRequest> dialogDataRequestProvider, Provider<DispatcherProvider> dataSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.participantsProvider = participantsProvider;
        this.interactorProvider = interactorProvider;
        this.dialogDataRequestProvider = dialogDataRequestProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ParticipantsRequestsViewModel create(String id) {
        return new ParticipantsRequestsViewModel(id, this.repositoryProvider.get(), this.participantsProvider.get(), this.interactorProvider.get(), this.dialogDataRequestProvider.get(), (CoroutineDispatchers) this.dataSourceProvider.get());
    }
}
