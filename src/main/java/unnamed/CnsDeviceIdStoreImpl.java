package unnamed;

/**
 * Keeps the push (CNS) device ids in the app's preferences.
 */
public class CnsDeviceIdStoreImpl implements CnsDeviceIdStore {
    public static final String CNS_DEVICE_ID_KEY = "fcm_cns_device_id_key";
    public static final String CNS_DEVICE_ID_VOIP_KEY = "fcm_cns_device_id_voip_key";
    public static final String CNS_SERVER_TYPE = "FCM";

    public final PreferenceStore preferences;

    public CnsDeviceIdStoreImpl(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    /** The graph's form: the ids in their own encrypted store. */
    public CnsDeviceIdStoreImpl(PreferenceStoreFactory factory) {
        this(factory.create("cns_device_id_data"));
    }

    /** The push device id; empty until a push token was issued. */
    public String getCnsDeviceId() {
        return preferences.getStringOrDefault(CNS_DEVICE_ID_KEY, "");
    }

    /** The push service that issued the ids, as the server names it: Firebase's. */
    public String getCnsServerType() {
        return CNS_SERVER_TYPE;
    }
}
