package unnamed

import android.app.Activity

/**
 * The Microsoft (MSAL) session of the signed-in user: acquiring and clearing its token, and the
 * Exchange Online data read with it (mail tips, schedules, calendar events, contacts and people).
 * MsalSessionProviderImpl is the app's implementation.
 */
interface MsalSessionProvider {

    /** True while a token is held (not a check that it is still valid). */
    val isTokenGranted: Boolean

    /** Today's calendar events of the account; empty without a token. */
    val calendarEvents: List<EventInfo.ListedEvent>

    /** Signs in (silently when one account is known, else interactively from [exchangeOnlineActivity]). */
    fun acquireAuthenticationToken(exchangeOnlineActivity: Activity, listener: DualActionListener?, userEmail: String?)

    /** Removes the accounts and drops the token, then runs the listener's primary action. */
    fun clearAuthenticationToken(listener: DualActionListener?)

    /** The automatic reply (out-of-office message) of [sender]; null without a token or reply. */
    fun getMailTipsReply(sender: String?): String?

    /** The current schedule (meetings in the next hours) of [sender]; null without a token. */
    fun getSchedule(sender: String?): String?

    fun getPersonById(personId: String): MsExchangeContact?

    fun getContactById(contactId: String): MsExchangeContact?

    /** The account's contacts followed by its people; empty without a token. */
    fun getContacts(): List<MsExchangeContact>

    /** Drops what a sign-in attempt held (activity, listener, e-mail address). */
    fun resetParameters()

    val isSessionReady: Boolean get() = isTokenGranted

    fun isLoggedIn(): Boolean = isTokenGranted

    fun getEvents(): List<EventInfo.ListedEvent> = calendarEvents

    fun getOutOfOfficeMessage(sender: String?): String? = getMailTipsReply(sender)

    fun getMeetingDetails(sender: String?): String? = getSchedule(sender)

    fun acquireToken(activity: Activity, listener: DualActionListener?, userEmail: String?) =
        acquireAuthenticationToken(activity, listener, userEmail)

    companion object {
        /** Drops what a sign-in attempt of [provider] held (activity, listener, e-mail address). */
        fun resetParameters(provider: MsalSessionProvider) = provider.resetParameters()
    }
}

/** Signs out of the Microsoft session without telling anyone. */
fun MsalSessionProvider.invokeNullCallback() = clearAuthenticationToken(null)

/** Signs in to the Microsoft session from [activity]; [listener] hears the outcome. */
fun acquireMsalSession(provider: MsalSessionProvider, activity: Activity, listener: DualActionListener?) =
    provider.acquireAuthenticationToken(activity, listener, null)

/** Signs in to the Microsoft session from [activity]; [listener] hears the outcome. */
fun MsalSessionProvider.acquireMsalToken(activity: Activity, listener: DualActionListener?) =
    acquireAuthenticationToken(activity, listener, null)
