/*
 * Exposes a fixed set of user settings as properties backed by one preference store named
 * "static_data". The init block creates that store once through the factory and builds one
 * delegate per setting. user gets a StringPropertyDelegate and each flag gets a booleanPreference,
 * each bound to its own key. Reading or assigning a property goes through its delegate to the
 * store. Each delegate field must be assigned before the `by` declaration that reads it, which the
 * init block's place above those declarations ensures.
 */
package unnamed

import kotlin.properties.ReadWriteProperty

class UserPreferences(preferenceStoreFactory: PreferenceStoreFactory) {
    private val preferenceStore: PreferenceStore
    val preferenceName: String
    private val userPref: ReadWriteProperty<Any?, String>
    private val userHasSeenCallBubbleDialogPref: ReadWriteProperty<Any?, Boolean>
    private val videoWifiOnlyPref: ReadWriteProperty<Any?, Boolean>
    private val exchangeOnlinePref: ReadWriteProperty<Any?, Boolean>
    private val emergencyCallDisclaimerAgreedPref: ReadWriteProperty<Any?, Boolean>
    private val audioNotificationsEnabledPref: ReadWriteProperty<Any?, Boolean>
    private val callBubbleEnabledPref: ReadWriteProperty<Any?, Boolean>
    private val fcmServiceEnabledPref: ReadWriteProperty<Any?, Boolean>
    private val jabraIntegrationEnabledPref: ReadWriteProperty<Any?, Boolean>
    private val sagUserFirstLoginPref: ReadWriteProperty<Any?, Boolean>

    init {
        preferenceName = "static_data"


        // Every setting below shares this single store.
        preferenceStore = preferenceStoreFactory.create(preferenceName)

        // Each key keeps its literal double-quote characters as part of the string, and changing a
        // key makes the property address a different stored entry.
        userPref = StringPropertyDelegate(preferenceStore, "\"loggedOnUser\"")
        userHasSeenCallBubbleDialogPref =
            preferenceStore.booleanPreference(
                 "\"callBubbleDialog\""
            )
        videoWifiOnlyPref =
            preferenceStore.booleanPreference(
                 "\"wifiOnlyVideo\""
            )
        exchangeOnlinePref =
            preferenceStore.booleanPreference(
                 "\"exchangeOnline\""
            )
        emergencyCallDisclaimerAgreedPref =
            preferenceStore.booleanPreference(
                 "\"emergencyCallDisclaimerAgreed\""
            )
        audioNotificationsEnabledPref =
            preferenceStore.booleanPreference(
                 "\"audioNotificationsEnabled\"", true
            )
        callBubbleEnabledPref =
            preferenceStore.booleanPreference(
                 "\"callBubbleEnabled\""
            )
        fcmServiceEnabledPref =
            preferenceStore.booleanPreference(
                 "\"fcmServiceEnabled\"", true
            )
        jabraIntegrationEnabledPref =
            preferenceStore.booleanPreference(
                 "\"jabraIntegrationEnabled\""
            )

        sagUserFirstLoginPref =
            preferenceStore.booleanPreference("\"sag_user_first_login\"", true)
    }

    var user: String by userPref

    var userHasSeenCallBubbleDialog : Boolean by userHasSeenCallBubbleDialogPref

    var isVideoWifiOnly : Boolean by videoWifiOnlyPref

    var isExchangeOnline : Boolean by exchangeOnlinePref

    var isEmergencyCallDisclaimerAgreed : Boolean by emergencyCallDisclaimerAgreedPref

    var isAudioNotificationsEnabled : Boolean by audioNotificationsEnabledPref

    var isCallBubbleEnabled: Boolean by callBubbleEnabledPref

    var isFCMServiceEnabled : Boolean by fcmServiceEnabledPref

    var isJabraIntegrationEnabled: Boolean by jabraIntegrationEnabledPref

    var isSAGUserFirstLogin : Boolean by sagUserFirstLoginPref
}
