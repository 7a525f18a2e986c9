/*
 * Stateless singleton callback that casts its argument to Throwable and logs it as an error under
 * the ConversationCallFragment tag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ThrowableLogger implements Callback {
   public static final ThrowableLogger INSTANCE = new ThrowableLogger();

   @Override
   public final void call(Object obj) {
      Throwable throwable = (Throwable) obj;
      AtomicReference<CurtainStateWatcher> atomicReference = ConversationCallFragment.curtainStateHolder;
      AppLogger.errorWithThrowable("ConversationCallFragment", throwable);
   }
}
