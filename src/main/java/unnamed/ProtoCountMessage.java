/*
 * Lite protobuf-style message holding an int count and a long timeout, with a presence bit for
 * each field so an explicit zero differs from an unset value. The static setters write both the
 * value and its bit, and dynamicMethod answers the runtime's requests for instances, builders and
 * message info.
 */
package unnamed;

public final class ProtoCountMessage extends GeneratedMessageLite<ProtoCountMessage, ProtoCountMessageBuilder> implements MessageLiteOrBuilder {
    private static final ProtoCountMessage DEFAULT_INSTANCE = new ProtoCountMessage();
    /**
     * Bit 1 marks count as set and bit 2 marks timeoutMillis; calling both setters yields 3.
     */
    private int bitField0;
    private int count;
    private long timeoutMillis;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoCountMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoCountMessageBuilder newBuilder() {
        return (ProtoCountMessageBuilder) ProtoCountMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        Object result;
        // Cases are offset by one: method 4 lands on case 3 and returns a fresh instance, while
        // method 2 and any unlisted value fall to default and give null.
        switch (method - 1) {
            case 0: {
                result = ((byte) 1);
                break;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ""};
                result = new RawMessageInfo(ProtoCountMessage.DEFAULT_INSTANCE, "", objects);
                break;
            }
            case 3: {
                result = new ProtoCountMessage();
                break;
            }
            case 4: {
                result = new ProtoCountMessageBuilder(null);
                break;
            }
            case 5: {
                result = ProtoCountMessage.DEFAULT_INSTANCE;
                break;
            }
            default: {
                result = null;
            }
        }

        return result;
    }

    public static ProtoCountMessage getDefaultInstance() {
        return ProtoCountMessage.DEFAULT_INSTANCE;
    }

    /**
     * Setters change the given message in place and never clear a bit once it is set.
     */
    public static void setCount(ProtoCountMessage message, int count) {
        message.bitField0 |= 1;
        message.count = count;
    }

    public static void setTimeoutMillis(ProtoCountMessage message, long timeoutMillis) {
        message.bitField0 |= 2;
        message.timeoutMillis = timeoutMillis;
    }

    public final boolean hasCount() {
        boolean result = (this.bitField0 & 1) != 0 ? true : false;
        return result;
    }

    /**
     * Returns 0 when unset, so check hasCount to tell zero from absent.
     */
    public final int getCount() {
        return this.count;
    }

    public final boolean hasTimeoutMillis() {
        boolean result = (this.bitField0 & 2) != 0 ? true : false;
        return result;
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }
}
