/*
 * Protobuf-lite style message with a count, an enabled flag and two Setting sub-messages, plus a
 * default instance registered during class initialization. Static setters mutate a given instance
 * and set one presence bit each in bitField0 (count 1, first 2, second 4, enabled 8). The has
 * methods test those bits. r returns the object the base class asks for by number.
 */
package unnamed;

public final class SessionSettingsMessage extends GeneratedMessageLite<SessionSettingsMessage, SessionSettingsMessageBuilder> implements MessageLiteOrBuilder {
    private static final SessionSettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private boolean enabled;
    private Setting first;
    private Setting second;

    public static SessionSettingsMessageBuilder newBuilder() {
        return (SessionSettingsMessageBuilder) DEFAULT_INSTANCE.m();
    }

    @Override
    public final Object r(int i, Object obj, Object obj2) {
        Object[] objArr;
        // After subtracting one, code 1 gives byte 1, 3 message info, 4 a new message, 5 a new
        // builder built with a null argument and 6 the default instance; any other code gives
        // null.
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
                    return new SessionSettingsMessageBuilder(null);
                }
                return new SessionSettingsMessage();
            }
            objArr = new Object[]{"", "", "", "", ""};
            SessionSettingsMessage messageLite = DEFAULT_INSTANCE;
            return new RawMessageInfo(messageLite, "", objArr);
        }
        return (byte) 1;
    }

    public final Setting getFirst() {
        Setting setting = this.first;
        // An unset first field reads as Setting's default instance instead of null.
        return setting == null ? Setting.getDefaultInstance() : setting;
    }

    public final Setting getSecond() {
        Setting setting = this.second;
        return setting == null ? Setting.getDefaultInstance() : setting;
    }

    public static SessionSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Presence is separate from value: setCount(m, 0) still sets bit 1, so hasCount turns true
     * even though getCount reads 0 as before.
     */
    public static void setCount(SessionSettingsMessage sessionSettingsMessage, int i) {
        sessionSettingsMessage.bitField0 |= 1;
        sessionSettingsMessage.count = i;
    }

    public static void setFirst(SessionSettingsMessage sessionSettingsMessage, Setting setting) {
        sessionSettingsMessage.first = setting;
        sessionSettingsMessage.bitField0 |= 2;
    }

    public static void setSecond(SessionSettingsMessage sessionSettingsMessage, Setting setting) {
        sessionSettingsMessage.second = setting;
        sessionSettingsMessage.bitField0 |= 4;
    }

    /**
     * Example: after setCount and then setEnabled(m, false), bitField0 is 1|8 = 9, so hasEnabled
     * is true while getEnabled is false.
     */
    public static void setEnabled(SessionSettingsMessage sessionSettingsMessage, boolean z) {
        sessionSettingsMessage.bitField0 |= 8;
        sessionSettingsMessage.enabled = z;
    }

    public final boolean hasCount() {
        if ((this.bitField0 & 1) != 0) {
            return true;
        }
        return false;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasSecond() {
        if ((this.bitField0 & 4) != 0) {
            return true;
        }
        return false;
    }

    public final boolean hasEnabled() {
        if ((this.bitField0 & 8) != 0) {
            return true;
        }
        return false;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    static {
        SessionSettingsMessage sessionSettingsMessage = new SessionSettingsMessage();
        DEFAULT_INSTANCE = sessionSettingsMessage;
        // Created once at class initialization; getDefaultInstance and newBuilder both rely on
        // this instance.
        GeneratedMessageLite.q(SessionSettingsMessage.class, sessionSettingsMessage);
    }
}
