package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Whether the user only sees the thread as a guest (a former participant, not a participant, or
 * invited to the call as a guest; FeedEditThreadViewModel.guestInviteState): then the reply input
 * and its divider are hidden, otherwise shown. Null is ignored.
 */
public final class ErrorsObserver implements Observer<Boolean> {
    public final ReplyOnMessageFragment fragment;

    public ErrorsObserver(ReplyOnMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean guest) {
        if (guest == null) {
            return;
        }
        int visibility = guest ? View.GONE : View.VISIBLE;
        if (fragment.inputContainer != null) {
            fragment.inputContainer.setVisibility(visibility);
        }
        if (fragment.inputDivider != null) {
            fragment.inputDivider.setVisibility(visibility);
        }
    }
}
