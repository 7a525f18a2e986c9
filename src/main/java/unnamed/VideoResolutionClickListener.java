/*
 * Logs the click and shows a bottom menu with four resolution items, 1080, 720, 480 and SD in that
 * order, in the fragment's child fragment manager.
 */
package unnamed;

import android.view.View;

/** Offers the video resolutions to choose from; the choice comes back to onIndexSelected. */
public final class VideoResolutionClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public VideoResolutionClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppLogger.action("ConversationCallFragment", "Video resolution");
        // Each item is built with both flags true.
        CallMenuItem[] items = {
                new CallMenuItem(com.torrovo.circuit.R.id.video_1080, true, true), new CallMenuItem(com.torrovo.circuit.R.id.video_720, true, true),
                new CallMenuItem(com.torrovo.circuit.R.id.video_480, true, true), new CallMenuItem(com.torrovo.circuit.R.id.video_sd, true, true)};
        CallBottomMenuDialogFragment menuDialog = CallBottomMenuDialogFragment.Factory.newInstance(items);
        // The fragment itself is set as the listener, so it receives the picked item.
        menuDialog.setListener(fragment);
        // The dialog is shown in the child fragment manager under this tag, which ties it to the
        // fragment.
        menuDialog.show(fragment.getChildFragmentManager(), "BOTTOM_MENU_DIALOG_TAG");
    }
}
