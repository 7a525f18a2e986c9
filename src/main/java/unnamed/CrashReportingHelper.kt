package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash reporter with which the sign-in records who is signed in and on which server.
 */
class CrashReportingHelper {
    @JvmField val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
