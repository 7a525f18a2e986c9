/*
 * Reads the presenter from the fragment on every accept rather than at construction, so a
 * presenter assigned or cleared later is picked up.
 */
package unnamed;

import com.torrovo.circuit.data.UploadFileResponse;

/** Passes an upload response to the presenter. */
public final class UploadSuccessConsumer implements Consumer {
    public final InputFragment inputFragment;
    public UploadSuccessConsumer(InputFragment inputFragment) {
        this.inputFragment = inputFragment;
    }

    @Override
    public final void accept(Object obj) {
        InputFragment inputFragment = this.inputFragment;
        UploadFileResponse uploadFileResponse = (UploadFileResponse) obj;
        MessageInputPresenter conversationView2 = inputFragment.presenter;
        // Nothing happens when the fragment has no presenter or the emission is null.
        if (!(conversationView2 == null || uploadFileResponse == null)) {
            conversationView2.onUploadSuccess(uploadFileResponse);
        }
    }
}
