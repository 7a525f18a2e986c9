/*
 * Combines message-info factories: isSupported asks the first two factories, and messageInfoFor
 * delegates to the first of them that accepts the class. It throws UnsupportedOperationException
 * when neither does.
 */
package unnamed;

public final class MessageInfoFactoryChain implements MessageInfoFactoryInterface {
  public final MessageInfoFactoryInterface[] factories;

  public MessageInfoFactoryChain(MessageInfoFactoryInterface... factories) {
    this.factories = factories;
  }

  @Override
  public boolean isSupported(Class<?> clazz) {
    // Only the first two factories are consulted
    for (int i = 0; i < 2; i++) {
      if (factories[i].isSupported(clazz)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public MessageInfo messageInfoFor(Class<?> clazz) {
    // Order decides the winner: when both accept a class, factory 0 supplies the info.
    for (int i = 0; i < 2; i++) {
      MessageInfoFactoryInterface factory = factories[i];
      if (factory.isSupported(clazz)) {
        return factory.messageInfoFor(clazz);
      }
    }
    throw new UnsupportedOperationException(
        "No factory is available for message type: " + clazz.getName());
  }

}
