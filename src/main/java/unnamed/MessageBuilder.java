/*
 * Builder for ProtoMessage that starts from the message type's default instance.
 */
package unnamed;

public final class MessageBuilder extends GeneratedMessageLiteBuilder<ProtoMessage, MessageBuilder> implements
        MessageLiteOrBuilder {
    public MessageBuilder() {
        super(ProtoMessage.getDefaultInstance());
    }
}
