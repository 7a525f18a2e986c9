package unnamed;

public final class ConversationErrorLogger2 implements Callback {

  public static final ConversationErrorLogger2 INSTANCE = new ConversationErrorLogger2();

  @Override
  public final void call(Object p1) {
    Throwable error = (Throwable) p1;
    int marker = ConversationFragment.initMarker;
    AppLogger.errorWithThrowable("ConversationFeedFragment", error);
  }
}
