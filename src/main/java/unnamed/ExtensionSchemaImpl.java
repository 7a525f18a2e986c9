/*
 * Extension handling for ExtendableMessage instances: isSupported tests for that type, and the
 * other methods cast their argument to it and read its extensions.
 */
package unnamed;

public final class ExtensionSchemaImpl extends ExtensionSchema {
  @Override
  public final boolean isSupported(ProtoMessage message) {
    return message instanceof ExtendableMessage;
  }

  @Override
  public final FieldSet getExtensions(Object message) {
    FieldSet extensions = ((ExtendableMessage) message).extensions;
    throw null;
  }

  @Override
  public final void clearExtensions(Object message) {
    FieldSet extensions = ((ExtendableMessage) message).extensions;
    throw null;
  }
}
