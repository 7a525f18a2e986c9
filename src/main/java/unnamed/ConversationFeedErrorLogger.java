/*
 * Logs received errors under the ConversationFeedFragment tag through one shared instance.
 */
package unnamed;

public final class ConversationFeedErrorLogger implements Callback {

  public static final ConversationFeedErrorLogger INSTANCE = new ConversationFeedErrorLogger();

  @Override
  public final void call(Object p1) {
    // An argument of another type throws ClassCastException here.
    Throwable error = (Throwable) p1;
    int marker = ConversationFragment.initMarker;
    AppLogger.errorWithThrowable("ConversationFeedFragment", error);
  }
}
