/*
 * Keeps this device's Firebase messaging token registered with the server of the current session.
 * generateAndSendToken asks Firebase for an instance id, and its listener passes the token to
 * sendRegistrationToServer, which checks for a server URL and a session, stores the token in
 * preferences and posts it through the interactor built for that URL. An empty token, a
 * non-success response or an error schedules job 1 to run RefreshTokenJobService; success reports
 * job 1 done and clears the flag that generateAndSendTokenIfNeeded reads. Generation and sending
 * cast cnsDeviceIdStore to PreferenceHolder, so the store passed in must be both, or a
 * ClassCastException is thrown.
 */
package com.torrovo.circuit.common.notification.firebase

import retrofit2.Response
import android.content.ComponentName
import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.torrovo.circuit.common.scheduling.RefreshTokenJobService
import unnamed.AppLogger
import unnamed.Callback
import unnamed.CnsDeviceIdStore
import unnamed.FcmTokenListener
import unnamed.InteractorProvider
import unnamed.PreferenceHolder
import unnamed.FcmJobScheduler
import unnamed.SessionStore

class FirebaseTokenHelper(private val httpClientFactory: InteractorProvider,
                                   private val sessionStore:  SessionStore,
                                   private val cnsDeviceIdStore: CnsDeviceIdStore,
                                   private val jobScheduler: FcmJobScheduler,
                                   private val context: Context) {


    companion object {

        private const val LOG_TAG = "FirebaseTokenHelper"

    }


    fun deleteToken() {
        AppLogger.i(LOG_TAG, "deleteFirebaseToken()")

        // Declared outside the lock so the instance fetched while holding the FirebaseMessaging
        // class monitor can be used after the block releases it.
        var instance: FirebaseMessaging?

        synchronized(FirebaseMessaging::class.java) {
            instance = FirebaseMessaging.getInstance()
        }

        // Returns without waiting; Firebase deletes the token on its own thread, and nothing here
        // reads the result.
        instance!!.deleteToken()
    }

    fun generateAndSendToken() {
        AppLogger.i(LOG_TAG, "generateAndSendTokenToServer")
        val store = cnsDeviceIdStore as PreferenceHolder
        // Request the instance id token; the listener hands it to sendRegistrationToServer
        AppLogger.i("FirebaseCnsDeviceIdStore", "generateToken")
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId.addOnCompleteListener(FcmTokenListener(store, ::sendRegistrationToServer))
    }

    /**
     * The flag defaults to false when the key is absent, and nothing in this class sets it to
     * true; a successful send resets it, so later calls skip generation.
     */
    fun generateAndSendTokenIfNeeded() {
        AppLogger.i(LOG_TAG, "generateAndSendTokenToServerIfShould")
        val store = cnsDeviceIdStore as PreferenceHolder
        val tokenShouldBeGeneratedWhenReturnKey = "TOKEN_SHOULD_BE_GENERATED_WHEN_RETURN_KEY"
        val shouldBeGenerated = store.preferences.getBoolean(tokenShouldBeGeneratedWhenReturnKey, false)
        if (shouldBeGenerated) {
            generateAndSendToken()
        }
    }

    fun sendRegistrationToServer(token: String) {
        // If the user is not authorized (server url is empty or no active session)
        // - skip the token sending.

        val serverUrl = sessionStore.serverUrl
        // Neither of these two checks schedules a retry, so a token arriving while there is no
        // server URL or while isAutoLogin() is true is dropped until a later generation.
        if (serverUrl.isNullOrEmpty()) {
            AppLogger.w(LOG_TAG,"sendRegistrationToServer: server Url is empty")
             return
        }

        if (sessionStore.isAutoLogin()) {
            AppLogger.w(LOG_TAG,"sendRegistrationToServer: the User has no active sessions " +
                    "(session cookies are empty")
            return
        }

        val componentName = ComponentName(context, RefreshTokenJobService::class.java)

        val jobRetryInterval = 300L

        // 3. Check if token has some value
        if (token.isEmpty()) {
            AppLogger.w(LOG_TAG, "Token is empty. Retrying to send token again.")
            // Every retry in this method uses job id 1 and the same jobRetryInterval, and
            // onJobSuccessful(1) below refers to that same id.
            jobScheduler.scheduleJob(1, jobRetryInterval, componentName)
            return
        }

        // 4. Check if new token equals to the old one
        val store = cnsDeviceIdStore as PreferenceHolder
        val oldToken = store.getDeviceId()
        // Equal or not, the token is still stored and sent; the comparison changes only the log
        // line.
        if (oldToken == token) {
            AppLogger.i(LOG_TAG, "sendRegistrationToServer: token=[$token]")
        } else {
            AppLogger.i(LOG_TAG, "sendRegistrationToServer: old=[$oldToken],  new=[$token]")
        }

        // 5. Update old token value with new one
        val oldRtcId = store.rtcId
        // Both keys get the same token before the server answers, so a failed send still leaves it
        // stored; rtcId was read beforehand and goes out as the third registerCns argument.
        store.preferences.putString("fcm_cns_device_id_key", token)
        store.preferences.putString("fcm_cns_device_id_voip_key", token)

        // 6. Send new token to server
        httpClientFactory.provide(serverUrl)
                .registerCns(token, token, oldRtcId)
                .subscribe(Callback { result: Response<String> ->
                    if (result.isSuccessful) {
                        AppLogger.i(LOG_TAG, "sendRegistrationToServer: succeed: $token")
                        // Clearing this flag makes generateAndSendTokenIfNeeded do nothing until
                        // something sets it true again.
                        store.preferences.putBoolean("TOKEN_SHOULD_BE_GENERATED_WHEN_RETURN_KEY", false)
                        jobScheduler.onJobSuccessful(1)
                    } else {
                        AppLogger.w(LOG_TAG, "sendRegistrationToServer: failed")
                        jobScheduler.scheduleJob(1, jobRetryInterval, componentName)
                    }
                },
                        Callback { throwable: Throwable ->
                            AppLogger.e(LOG_TAG, throwable)
                            jobScheduler.scheduleJob(1, jobRetryInterval, componentName)
                        })
    }

}
