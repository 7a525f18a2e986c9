/*
 * Protocol-buffer message type with one default instance, which is registered with
 * GeneratedMessage when the class loads; dispatchMethod answers the base class's numbered
 * requests.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdn;

public final class ProtoFormatMessage extends GeneratedMessage<ProtoFormatMessage, ProtoFormatMessageBuilder> implements MessageLiteOrBuilder {
    private static final ProtoFormatMessage DEFAULT_INSTANCE = new ProtoFormatMessage();
    // Field names are resolved reflectively by the message schema.
    private int zza;
    /**
     * Starts at 1 rather than the int default of 0, so the default instance and every new instance
     * carry 1 here.
     */
    private int zze = 1;
    /**
     * Starts as the shared ProtoArrayList.EMPTY list rather than a list of its own.
     */
    private MutableProtoList<FormatItem> zzf = (MutableProtoList<FormatItem>) (MutableProtoList) ProtoArrayList.EMPTY;

    public static ProtoFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessage.registerDefaultInstance(ProtoFormatMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i, Object obj, Object obj2) {
        // Cases are keyed on i - 1. i = 1 gives the byte 1, i = 3 the message-info object, i = 4 a
        // new message, i = 5 a new builder and i = 6 the default instance; i = 2 and any other
        // value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", zzdn.zzb(), "", FormatItem.class});
            case 3:
                return new ProtoFormatMessage();
            case 4:
                return new ProtoFormatMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
