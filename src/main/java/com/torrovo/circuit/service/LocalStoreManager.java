/*
 * Builds and holds the app's local stores. One database helper is created here and shared by four
 * stores, and each store gets the same encryptor. A named shared-preferences store, the given user
 * preferences and a JsonManager sit alongside them. Its methods clear the database by dropping and
 * then recreating tables, read stored values by key, and read or write boolean flags in the user
 * preferences. A second set of methods at the end forwards to the first under other names.
 */
package com.torrovo.circuit.service;

import android.content.Context;

import unnamed.CircuitDatabaseHelper;
import unnamed.CircuitUserStore;
import unnamed.ConversationItemStore;
import unnamed.ConversationStore;
import unnamed.CoroutineUtils;
import unnamed.Encryptor;
import unnamed.FlaggedItemStore;
import unnamed.JsonManager;
import unnamed.PreferenceStore;
import unnamed.PreferenceStoreFactory;
import unnamed.UserPreferences;
import unnamed.AppLogger;

public class LocalStoreManager {

    public final Context context;
    public final CircuitDatabaseHelper localStorage;
    public final CircuitUserStore preferenceStore;
    public final ConversationStore loginStore;
    public final ConversationItemStore cacheStore;
    public final FlaggedItemStore mediaStore;
    public final PreferenceStore sharedPreferences;
    public final UserPreferences settings;
    public final JsonManager clock;

    public LocalStoreManager(
            Context context,
            Encryptor encryptor,
            UserPreferences userPreferences,
            JsonManager clock,
            PreferenceStoreFactory preferenceStoreFactory) {

        this.context = context;
        this.localStorage = new CircuitDatabaseHelper(context);
        this.preferenceStore = new CircuitUserStore(this.localStorage, encryptor);
        this.loginStore = new ConversationStore(this.localStorage, encryptor);
        this.cacheStore = new ConversationItemStore(this.localStorage, encryptor);
        this.mediaStore = new FlaggedItemStore(this.localStorage, encryptor);

        // Fixed store name, and any other code reading these values must open the same name.
        sharedPreferences = preferenceStoreFactory.create("circuit_shared_preferences");
        settings = userPreferences;
        this.clock = clock;
    }

    /**
     * Drops and then recreates the tables. FAIL means the drop failed and nothing was recreated.
     * CACHE_NOT_CREATED means the drop worked but the recreate did not.
     */
    public ClearCacheRC clearCache() {
        AppLogger.info("LocalStoreManager", "clearCache");
        if (localStorage.dropTables()) {
            AppLogger.info("LocalStoreManager", "createCache");
            if (localStorage.createTables()) {
                return ClearCacheRC.SUCCESS;
            }
            return ClearCacheRC.CACHE_NOT_CREATED;
        }
        return ClearCacheRC.FAIL;
    }

    public enum ClearCacheRC {
        SUCCESS,
        CACHE_NOT_CREATED,
        FAIL
    }

    public String getStoredValue(String key) {
        // Keys held in the user preferences are read from there, all others from the shared preferences
        switch (key) {
            // Keys match only with their surrounding double quotes, so a caller passes a
            // JSON-quoted key. For example "wifiOnlyVideo" with quotes reads the user preference
            // as "true" or "false", while the bare name falls through to the shared preferences.
            case "\"emergencyCallDisclaimerAgreed\"":
                return String.valueOf(settings.isEmergencyCallDisclaimerAgreed());
            case "\"audioNotificationsEnabled\"":
                return String.valueOf(settings.isAudioNotificationsEnabled());
            case "\"loggedOnUser\"":
                return settings.getUser();
            case "\"wifiOnlyVideo\"":
                return String.valueOf(settings.isVideoWifiOnly());
            default:
                return sharedPreferences.getString(key);
        }
    }

    /**
     * Reads the flag for whether the user has seen the call-bubble dialog, not the call-bubble
     * flag itself.
     */
    public boolean isCacheEnabled() {
        return settings.getUserHasSeenCallBubbleDialog();
    }

    public boolean isNetworkAllowed() {
        // Where call bubbles are not supported, this read also writes the call-bubble flag to
        // false before returning false. Otherwise it returns the stored call-bubble flag.
        if (CoroutineUtils.isCallBubbleSupported(context)) {
            return settings.isCallBubbleEnabled();
        } else {
            settings.setCallBubbleEnabled(false);
        }
        return false;
    }

    public boolean isEmergencyCallDisclaimerAgreed() {
        return settings.isEmergencyCallDisclaimerAgreed();
    }

    public boolean isVideoCallingEnabled() {
        return settings.isExchangeOnline();
    }

    public boolean isTutorialShown() {
        return settings.isFCMServiceEnabled();
    }

    public boolean isOnboardingDone() {
        return settings.isJabraIntegrationEnabled();
    }

    public boolean isWifiOnlyVideo() {
        return settings.isVideoWifiOnly();
    }

    public void setCacheEnabled(boolean enabled) {
        // Enabling sets both the call-bubble flag and the seen-dialog flag. Disabling clears only
        // the call-bubble flag, so once isCacheEnabled is true it stays true through this method.
        if (enabled) {
            settings.setCallBubbleEnabled(true);
            settings.setUserHasSeenCallBubbleDialog(true);
        } else {
            settings.setCallBubbleEnabled(false);
        }
    }

    public void setEmergencyCallDisclaimerAgreed(boolean agreed) {
        settings.setEmergencyCallDisclaimerAgreed(agreed);
    }

    public void setVideoCallingEnabled(boolean enabled) {
        settings.setExchangeOnline(enabled);
    }

    // The settings screen's names for the flags above.

    public boolean isCallBubbleEnabled() {
        // Goes through isNetworkAllowed, so it shares that method's write of false on devices
        // without call-bubble support.
        return isNetworkAllowed();
    }

    public void setCallBubbleEnabled(boolean enabled) {
        // Same as setCacheEnabled: true also marks the dialog as seen.
        setCacheEnabled(enabled);
    }

    public boolean isVideoWifiOnly() {
        return isWifiOnlyVideo();
    }

    public boolean isPushServiceEnabled() {
        // Chains through isTutorialShown to the FCM service flag.
        return isTutorialShown();
    }

    public boolean isJabraIntegrationEnabled() {
        // Chains through isOnboardingDone to the Jabra integration flag.
        return isOnboardingDone();
    }

    public boolean isExchangeOnlineEnabled() {
        // Chains through isVideoCallingEnabled to the exchange-online flag.
        return isVideoCallingEnabled();
    }

    public void setExchangeOnlineEnabled(boolean enabled) {
        setVideoCallingEnabled(enabled);
    }
}
