package unnamed;

/** The sign-in logo's gesture for collecting the logs: starts the dump in the screen's view model. */
public final class TouchListener implements DumpLogsHelper.DumpCallback {
    public final SignInPasswordFragment fragment;

    public TouchListener(SignInPasswordFragment signInPasswordFragment) {
        this.fragment = signInPasswordFragment;
    }

    @Override
    public void dump(boolean writeStorageGranted, boolean isArchive, String logsArchivePath) {
        fragment.viewModel.startDumping(writeStorageGranted, isArchive, logsArchivePath);
    }
}
