/*
 * Consumer that takes a Pair of UploadFile and ImageSizeCache and opens the resize-image dialog
 * for that file with the cached sizes. It uses the fragment's parent fragment manager and its
 * resizeImageListener.
 */
package unnamed;

import com.torrovo.circuit.data.UploadFile;

import kotlin.Pair;

public final class UploadResultHandler implements Consumer {
	public final InputFragment fragment;

	public UploadResultHandler(InputFragment inputFragment) {
		super();
		this.fragment = inputFragment;
	}

	@Override
	public final void accept(Object value) {
		InputFragment inputFragment = this.fragment;
		Pair pair = (Pair)value;
		ConversationUtils.showResizeImageDialog(inputFragment.getParentFragmentManager(), inputFragment.resizeImageListener, ((ImageSizeCache)pair.getSecond()).getSizes(), (UploadFile)pair.getFirst());
	}
}
