package unnamed;

/**
 * Reports the clicked link as an event and finishes the activity.
 */
public final class FinishOnResultListener implements LinkClickListener {

    public final InputFragment fragment;

    public FinishOnResultListener(InputFragment inputFragment) {
        this.fragment = inputFragment;
    }

    @Override
    public final boolean onLinkClick(String scheme) {
        // The event is registered before the activity finishes, and requireActivity throws if the
        // fragment is detached. Returning true marks the click as handled.
        fragment.eventBus.postSticky(new UrlEvent(scheme));
        fragment.requireActivity().finish();
        return true;
    }
}
