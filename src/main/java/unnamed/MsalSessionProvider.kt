package unnamed

import android.app.Activity

/**
 * The Microsoft (Exchange Online) session: signs in through MSAL and reads the signed-in account's
 * Graph data. The members under other names are the ones its callers use for the same things.
 */
interface MsalSessionProvider {

    /** True while an access token is held. */
    val isTokenGranted: Boolean

    /** Today's events of the account's calendar; empty without a token. */
    val calendarEvents: List<EventInfo.ListedEvent>

    /** Signs out, then tells [listener] (its primary action). */
    fun clearAuthenticationToken(listener: DualActionListener?)

    /** Signs in, silently when an account is known, else interactively from [activity]. */
    fun acquireAuthenticationToken(activity: Activity, listener: DualActionListener?, userEmail: String?)

    /** The automatic reply of [sender] (or of the signed-in e-mail address), if any. */
    fun getMailTipsReply(sender: String?): String?

    /** The schedule of [sender] (or of the signed-in e-mail address) for the next hours. */
    fun getSchedule(sender: String?): String?

    fun getPersonById(personId: String): MsExchangeContact?

    fun getContactById(contactId: String): MsExchangeContact?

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
