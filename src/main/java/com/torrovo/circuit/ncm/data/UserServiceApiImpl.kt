/*
 * Serves user lookups for UserServiceApi. The current user is read synchronously from the session.
 * Any other user is fetched from the search service's cache as a reactive stream and handed to the
 * caller's listener on the IO scheduler. Failures are only logged.
 */
package com.torrovo.circuit.ncm.data

import android.annotation.SuppressLint
import net.mirivio.protobuf.user.User
import unnamed.Callback
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.FunctionActionAdapter
import unnamed.SchedulerProvider
import unnamed.UserSearchService
import unnamed.UserServiceApi
import unnamed.UserSession

internal class UserServiceApiImpl(
    private val userSvc: UserSearchService,
    private val myUserProfileRepository: UserSession,
    private val schedulers: SchedulerProvider,
) : UserServiceApi {

    companion object {}

    override fun getMyUser(): User? {
        return myUserProfileRepository.currentUser
    }

    /**
     * The subscription's return value is not kept, so nothing here can cancel a pending lookup.
     */
    @SuppressLint("CheckResult")
    override fun getUser(userId: String, listener: UserServiceApi.Listener<User?>) {
        // onLoaded is delivered on the IO scheduler, so callers that update the UI must switch
        // threads themselves.
        ConversationUtils.applyDefaults(userSvc.getUserFromCache(userId))
            .observeOn(schedulers.ioScheduler)
            .subscribe(
                FunctionActionAdapter(listener::onLoaded),
                ErrorLogger.instance
            )
    }

    /**
     * A single shared instance logs each failure under a fixed tag. On error the listener is never
     * called.
     */
    private class ErrorLogger : Callback<Throwable> {

        companion object {
            val instance = ErrorLogger()
        }

        override fun call(t: Throwable) {
            AppLogger.errorWithThrowable("UserServiceApiImpl", t)
        }
    }
}
