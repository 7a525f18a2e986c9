package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionVM;

/**
 * Creates the call's transcription view model for one screen: whether the user only views (a guest
 * or temporary user) and whether they host (may record) are fixed when the factory is built.
 */
public final class CallTranscriptionVMFactory implements ViewModelProvider.Factory {
    /** Builds the factory once the screen knows the user's role. */
    public interface Creator {
        CallTranscriptionVMFactory create(boolean isViewerOnly, boolean isHost);
    }

    public final boolean isViewerOnly;
    public final boolean isHost;
    public final CallTranscriptionVM.Factory factory;

    public CallTranscriptionVMFactory(boolean isViewerOnly, boolean isHost, CallTranscriptionVM.Factory factory) {
        this.isViewerOnly = isViewerOnly;
        this.isHost = isHost;
        this.factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) factory.create(isViewerOnly, isHost);
    }
}
