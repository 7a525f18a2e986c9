/*
 * Builder for ProtoEntry messages; both constructors start from ProtoEntry's default instance, and
 * the BuilderAccess argument is not passed on.
 */
package unnamed;

public final class MessageLiteBuilder extends GeneratedLiteBuilder<ProtoEntry, MessageLiteBuilder> implements MessageLiteOrBuilder {

    public MessageLiteBuilder() {
        super(ProtoEntry.getDefaultInstance());
    }

    public MessageLiteBuilder(BuilderAccess access) {
        super(ProtoEntry.getDefaultInstance());
    }
}
