/*
 * Pairs a screen's role flags with the graph's CallTranscriptionVM.Factory; the returned
 * CallTranscriptionVMFactory passes both flags unchanged to that factory when the view model is
 * built.
 */
package unnamed;

import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionVM;
import javax.inject.Provider;

/** Builds the call screen's transcription view-model factory from the graph's CallTranscriptionVM.Factory. */
public final class CallTranscriptionVMCreator implements CallTranscriptionVMFactory.Creator {
    public final Provider<CallTranscriptionVM.Factory> provider;

    public CallTranscriptionVMCreator(Provider<CallTranscriptionVM.Factory> provider) {
        this.provider = provider;
    }

    @Override
    public CallTranscriptionVMFactory create(boolean isViewerOnly, boolean isHost) {
        // The provider is read on each create, not at construction.
        return new CallTranscriptionVMFactory(isViewerOnly, isHost, provider.get());
    }
}
