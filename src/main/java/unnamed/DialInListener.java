package unnamed;

/**
 * The call screen's listener on the dial-in numbers dialog: the screen keeps its own dialogs, so
 * closing or cancelling the dial-in needs nothing more from it.
 */
public interface DialInListener extends HangupListener {
    @Override
    default void hideJoinDialog() {}

    @Override
    default void hideDialInNumbersDialog() {}

    @Override
    default void onDialInCanceled() {}
}
