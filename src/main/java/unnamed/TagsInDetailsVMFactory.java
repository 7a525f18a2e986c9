/*
 * Stores an injected Provider of TagsInDetailsVM.Factory for the tags view model factory
 * interface; it holds nothing else.
 */
package unnamed;

import com.torrovo.circuit.details.tags.viewmodel.TagsInDetailsVM;
import javax.inject.Provider;

public final class TagsInDetailsVMFactory implements TagsViewModelFactoryProvider.Factory {
    public final Provider<TagsInDetailsVM.Factory> factory;

    public TagsInDetailsVMFactory(Provider<TagsInDetailsVM.Factory> factory) {
        this.factory = factory;
    }
}
