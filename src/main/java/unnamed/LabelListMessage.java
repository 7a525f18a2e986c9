/*
 * Protobuf-lite style message holding a list of Label items and a name. A single default instance
 * is registered when the class loads. dynamicMethod serves the base class by returning the object
 * that each numbered request asks for.
 */
package unnamed;

public final class LabelListMessage extends GeneratedMessageLite<LabelListMessage, LabelListMessageBuilder> implements MessageLiteOrBuilder {
    private static final LabelListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private MutableProtoList<Label> items = (MutableProtoList<Label>) (MutableProtoList) ProtoArrayList.EMPTY_LIST;
    private String name = "";

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        Object[] objArr;
        // Codes are shifted down by one. Code 1 yields byte 1, 3 the message info built from the
        // default instance, 4 a new message, 5 a new builder and 6 the default instance; 2 and all
        // other codes yield null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LabelListMessageBuilder();
                }
                return new LabelListMessage();
            }
            objArr = new Object[]{"", "", "", Label.class};
            LabelListMessage messageLite = DEFAULT_INSTANCE;
            return new RawMessageInfo(messageLite, "", objArr);
        }
        return (byte) 1;
    }

    public static LabelListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LabelListMessage labelListMessage = new LabelListMessage();
        DEFAULT_INSTANCE = labelListMessage;
        GeneratedMessageLite.registerDefaultInstance(LabelListMessage.class, labelListMessage);
    }
}
