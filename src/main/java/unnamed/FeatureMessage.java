/*
 * Holds a generated-message style record with two strings, a long, a float, a double and a
 * repeated list of nested messages of its own type. A bit mask records which scalar fields are
 * present: the has methods read it, and the static set and clear methods change it together with
 * the value. All mutation goes through static methods that take the target message. dynamicMethod
 * answers the runtime's requests for the default instance, a new instance, a builder and the
 * message info.
 */
package unnamed;

import java.util.List;

public final class FeatureMessage extends GeneratedMessage<FeatureMessage, MessageBuilder2> implements MessageLiteOrBuilder {
    private static final FeatureMessage DEFAULT_INSTANCE = new FeatureMessage();
    /**
     * Presence bits: 1 stringValue, 2 secondaryString, 4 longValue, 8 floatValue, 16 doubleValue;
     * the items list has no bit.
     */
    private int bitField;
    private double doubleValue;
    private float floatValue;
    /**
     * Starts as the shared empty list, which is not modifiable, so addItem and addAllItems swap in
     * a mutable copy before the first write.
     */
    private MutableProtoList<FeatureMessage> items = (MutableProtoList<FeatureMessage>) (MutableProtoList) ProtoArrayList.EMPTY_LIST;
    private long longValue;
    private String secondaryString = "";
    private String stringValue = "";

    static {
        GeneratedMessage.registerDefaultInstance(FeatureMessage.class, DEFAULT_INSTANCE);
    }

    public final boolean hasStringValue() {
        return (this.bitField & 1) != 0;
    }

    public final String getStringValue() {
        return this.stringValue;
    }

    public final boolean hasSecondaryString() {
        return (this.bitField & 2) != 0;
    }

    public final String getSecondaryString() {
        return this.secondaryString;
    }

    public final boolean hasLongValue() {
        return (this.bitField & 4) != 0;
    }

    public final long getLongValue() {
        return this.longValue;
    }

    public final boolean hasFloatValue() {
        return (this.bitField & 8) != 0;
    }

    public final float getFloatValue() {
        return this.floatValue;
    }

    public final boolean hasDoubleValue() {
        return (this.bitField & 16) != 0;
    }

    public final double getDoubleValue() {
        return this.doubleValue;
    }

    public final List<FeatureMessage> getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static FeatureMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearSecondaryString(FeatureMessage message) {
        // -3 has every bit set except 2, so only secondaryString's presence bit is cleared;
        // likewise -5 clears bit 4 and -17 clears bit 16.
        message.bitField &= -3;
        message.secondaryString = DEFAULT_INSTANCE.secondaryString;
    }

    public static void setLongValue(FeatureMessage message, long value) {
        message.bitField |= 4;
        message.longValue = value;
    }

    public static void clearLongValue(FeatureMessage message) {
        message.bitField &= -5;
        message.longValue = 0;
    }

    public static void clearDoubleValue(FeatureMessage message) {
        message.bitField &= -17;
        message.doubleValue = 0.0d;
    }

    public static void setDoubleValue(FeatureMessage message, double value) {
        message.bitField |= 16;
        message.doubleValue = value;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one: code 1 returns byte 1, 3 the message info, 4 a new empty
        // instance, 5 a new builder, 6 the default instance, and any other code null.
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", FeatureMessage.class});
        }
        if (index == 3) {
            return new FeatureMessage();
        }
        if (index != 4) {
            return index != 5 ? null : DEFAULT_INSTANCE;
        }
        return new MessageBuilder2(null);
    }

    public static void addItem(FeatureMessage message, FeatureMessage item) {
        MutableProtoList<FeatureMessage> items = message.items;
        // Copy the list before changing it if it is not modifiable yet.
        if (!items.isModifiable()) {
            message.items = GeneratedMessage.mutableCopy(items);
        }
        message.items.add(item);
    }

    public static void addAllItems(FeatureMessage message, Iterable<? extends FeatureMessage> iterable) {
        MutableProtoList<FeatureMessage> items = message.items;
        if (!items.isModifiable()) {
            message.items = GeneratedMessage.mutableCopy(items);
        }
        // The copy step above guarantees the list receiving the elements is the modifiable one.
        ListUtils.addAll(iterable, message.items);
    }

    public static void clearItems(FeatureMessage message) {
        // Points at the shared empty list instead of clearing in place, so a list already returned
        // by getItemsList keeps its elements.
        message.items = (MutableProtoList<FeatureMessage>) (MutableProtoList) ProtoArrayList.EMPTY_LIST;
    }

    public static void setStringValue(FeatureMessage message, String str) {
        // Throws NullPointerException on null before the bit or field changes, so a failed call
        // leaves the message untouched.
        str.getClass();
        message.bitField |= 1;
        message.stringValue = str;
    }

    public static void setSecondaryString(FeatureMessage message, String str) {
        str.getClass();
        message.bitField |= 2;
        message.secondaryString = str;
    }
}
