/*
 * Builds a TagsInTopicsVM from the caller's id, string list and flag plus a space service and
 * dispatcher taken from ProviderHolder's providers on each create call.
 */
package unnamed;

import com.torrovo.circuit.details.tags.viewmodel.TagsInTopicsVM;

import java.util.List;

public final class TagsViewModelFactory implements TagsInTopicsVM.Factory {
    public final ProviderHolder providers;

    public TagsViewModelFactory(ProviderHolder providerHolder) {
        this.providers = providerHolder;
    }

    @Override
    public TagsInTopicsVM create(String id, List<String> list, boolean flag) {
        ProviderHolder providerHolder = this.providers;
        return new TagsInTopicsVM(id, list, flag, providerHolder.spaceServiceProvider.get(), providerHolder.dispatcherProvider.get());
    }
}
