/*
 * Lazily builds an MSAL public client application, chooses silent or interactive token
 * acquisition, and uses the resulting access token for Microsoft Graph reads.
 * acquireAuthenticationToken creates the client on first use, stores the activity, e-mail and
 * listener, then tries silent acquisition when there is exactly one non-null account and
 * interactive sign-in otherwise. Every Graph read first checks accessToken and returns null or
 * empty while it is unset. Reads go through msGraphHelper, which must be given the token before
 * its graphClient is used. msGraphResponseMapper converts the replies. clearAuthenticationToken
 * removes the accounts or signs out, notifies the listener, then drops the client and the stored
 * sign-in parameters.
 */
package unnamed

import com.torrovo.circuit.R

import android.app.Activity
import android.content.Context
import com.microsoft.graph.models.extensions.Contact
import com.microsoft.graph.models.extensions.DateTimeTimeZone
import com.microsoft.graph.models.extensions.Event
import com.microsoft.graph.models.extensions.Person
import com.microsoft.graph.requests.extensions.IEventCollectionPage
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import unnamed.EventInfo.ListedEvent
import com.torrovo.circuit.util.feature.Feature
import org.threeten.bp.format.DateTimeFormatter

/**
 * Session provider that authenticates with MSAL and reads Microsoft Graph data of the signed-in account.
 */
class MsalSessionProviderImpl(
	private val context: Context,
	private val msGraphHelper: OutlookDataClient,
	private val msGraphResponseMapper: MsGraphResponseMapper,
	private val featureChecker: FeatureChecker): MsalSessionProvider {
	/**
	 * Null until acquireAuthenticationToken creates it and again after clearAuthenticationToken,
	 * so the next acquisition builds a fresh client and re-reads the feature flag.
	 */
	private var publicClientApp: IPublicClientApplication? = null
	/**
	 * This class never sets a non-null value here. While it is null, isTokenGranted is false and
	 * every Graph read below returns null or an empty list.
	 */
	var accessToken: String? = null
	/**
	 * Takes precedence over the sender argument in getMailTipsReply and getSchedule.
	 */
	private var userEmail: String? = null
	/**
	 * Set by acquireAuthenticationToken and cleared to null by resetParameters.
	 */
	var callback: DualActionListener? = null
	var activity: Activity? = null

	/**
	 * Passed unchanged to both interactive and silent acquisition, written as full Graph resource
	 * URIs.
	 */
	private val scopes: List<String> = listOf(
			"https://graph.microsoft.com/User.Read",
			"https://graph.microsoft.com/Calendars.Read",
			"https://graph.microsoft.com/Contacts.Read",
			"https://graph.microsoft.com/Mail.Read")

	/**
	 * Used only for multiple-account clients. removeAccounts issues one removal per account, so
	 * onRemoved can run several times, and each run clears the token.
	 */
	private val removeAccountCallback: IMultipleAccountPublicClientApplication.RemoveAccountCallback =
		object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
			override fun onError(exception: MsalException) {
				AppLogger.error("MSALSessionProviderImpl", "Failed to remove account: $exception")
			}

			override fun onRemoved() {
				accessToken = null
				AppLogger.info("MSALSessionProviderImpl", "Successfully removed account")
			}
		}

	/**
	 * The single-account counterpart of removeAccountCallback, used through signOut. Success also
	 * clears the token.
	 */
	private val signOutCallback: ISingleAccountPublicClientApplication.SignOutCallback = object : ISingleAccountPublicClientApplication.SignOutCallback {
		override fun onError(exception: MsalException) {
			AppLogger.error("MSALSessionProviderImpl", "Failed to sign out: $exception")
		}

		override fun onSignOut() {
			accessToken = null
			AppLogger.info("MSALSessionProviderImpl", "Successfully sign out")
		}
	}

	/**
	 * Does nothing while publicClientApp is null. The outcome is delivered to MsalAuthCallback,
	 * which receives this provider.
	 */
	fun acquireTokenInteractive(activity: Activity) {
		publicClientApp?.acquireToken(AcquireTokenParameters.Builder()
				.withScopes(scopes)
				.withCallback(MsalAuthCallback(this))
				.startAuthorizationFromActivity(activity)
				.build())
	}

	/**
	 * Only the first entry is used. An empty list throws IndexOutOfBoundsException, and a null
	 * first entry makes the call do nothing. The authority is taken from the account itself.
	 */
	fun acquireTokenSilent(accounts: List<IAccount?>) {
				accounts[0]?.let { account ->
					publicClientApp?.acquireTokenSilentAsync(AcquireTokenSilentParameters.Builder()
							.forAccount(account)
							.fromAuthority(account.authority)
							.withScopes(scopes)
							.withCallback(MsalSilentAuthCallback(this))
							.build())
				}
	}

	@Throws(MsalException::class, InterruptedException::class)
	fun getAccounts(): List<IAccount?> {
				val app = publicClientApp
				// A null client fails both type checks and ends in the ClassCastException below,
				// whose message then names the actual type as null.
				return if (app is IMultipleAccountPublicClientApplication) {
					val multipleAccountClient: IMultipleAccountPublicClientApplication = app
					multipleAccountClient.accounts
				} else {
					val singleAccountClient = app as? ISingleAccountPublicClientApplication
							?: throw ClassCastException("Expected value type " +
									"${ISingleAccountPublicClientApplication::class.java.canonicalName}" +
									". Actual is ${app?.javaClass?.canonicalName}")
					// For a single-account client with nobody signed in, this yields a list
					// holding one null, so the list is never empty on this path.
					val account: IAccount? = singleAccountClient.currentAccount.currentAccount
					listOf(account)
				}
	}

	/**
	 * For a single-account client, the list is used only for the logged size, and one signOut is
	 * issued regardless of its contents.
	 */
	fun removeAccounts(accounts: List<IAccount?>) {
				AppLogger.info("MSALSessionProviderImpl", "removeAccounts(): accounts size = ${accounts.size}")
				val app = publicClientApp
				if (app is IMultipleAccountPublicClientApplication) {
					accounts.forEach { account ->
						app.removeAccount(account, removeAccountCallback)
					}
				} else {
					val singleAccountClient = app as? ISingleAccountPublicClientApplication
							?: throw ClassCastException("Expected value type " +
									"${ISingleAccountPublicClientApplication::class.java.canonicalName}" +
									". Actual is ${app?.javaClass?.canonicalName}")
					singleAccountClient.signOut(signOutCallback)
				}
	}

	override fun clearAuthenticationToken(listener: DualActionListener?) {
		AppLogger.info("MSALSessionProviderImpl", "clearAuthenticationToken()")
		try {
			val accounts = getAccounts()
			// On the single-account path the list is never empty, so signOut is attempted even
			// when its only entry is null.
			if (accounts.isNotEmpty()) {
				removeAccounts(accounts)
			}
		} catch (ex: Exception) {
			AppLogger.error("MSALSessionProviderImpl", "Clear Authentication token failed: $ex")
		}
		// The listener is notified without waiting for the removal callbacks, and also after
		// getAccounts or removeAccounts threw.
		listener?.onPrimaryAction()
		publicClientApp = null
		resetParameters()
	}

	override fun acquireAuthenticationToken(exchangeOnlineActivity: Activity,
																					listener: DualActionListener?,
																					userEmail: String?) {
				AppLogger.info("MSALSessionProviderImpl", "acquireAuthenticationToken()")
				if (publicClientApp == null) {
					// The flag is read only when the client is being created, so changing it
					// affects only the next client.
					val config = if(featureChecker.isEnabled(Feature.VERIFY_MSAL_REDIRECT_URI)) {
						R.raw.zauth_config_single
					} else {
						R.raw.zz_no_check_uri_auth_config_single
					}
					// This call sits outside the try below, so an exception from creating the
					// client reaches the caller instead of being logged.
					publicClientApp = PublicClientApplication.create(context, config)
				}
				activity = exchangeOnlineActivity
				this.userEmail = userEmail
				callback = listener
				try {
					val accounts = getAccounts()
					// Requires exactly one non-null account. For example, a single-account client
					// that returns [null] falls through to interactive sign-in.
					if (accounts.isNotEmpty() && accounts.size == 1 && accounts[0] != null) {
							acquireTokenSilent(accounts)
						} else {
							//Acquire token with interactive param
							acquireTokenInteractive(exchangeOnlineActivity)
						}
				} catch (ex: Exception) {
					AppLogger.error("MSALSessionProviderImpl", "Authentication failed: $ex")
				}
	}

	/**
	 * Reset parameters that requires while authenticating user such as [Activity] and [callback].
	 */
	override fun resetParameters() {
		AppLogger.info("MSALSessionProviderImpl", "resolveParameters()")
		userEmail = null
		callback = null
		activity = null
	}

	/**
	 * Gets the mail tips reply for the stored e-mail address or, if there is none, for [sender].
	 *
	 * @param sender address of the sender.
	 * @return message reply for given sender address
	 */
	override fun getMailTipsReply(sender: String?): String? {
		if (accessToken == null) {
			return null
		}
		// If both are set, the stored address wins. For example, userEmail "a@x" with sender "b@y"
		// queries "a@x".
		val emailAddress = userEmail ?: sender
		if (emailAddress == null) {
			return null
		}
			AppLogger.info("MSALSessionProviderImpl", "getMailTipsReply()")
			val emailAddresses: List<String> =
					mutableListOf(emailAddress)
			// Any failure from the Graph call or the mapping is logged and turned into null.
			return try {
				val mailTips = msGraphHelper.getMailTips(accessToken!!, emailAddresses)
				msGraphResponseMapper.findAutoReplyMessage(mailTips)
			} catch (e: Exception) {
				AppLogger.errorWithThrowable("MSALSessionProviderImpl", e)
				null
			}
	}

	/**
	 * Gets the schedule for the stored e-mail address or, if there is none, for [sender].
	 *
	 * @param sender address of sender
	 * @return a string that represents the schedules.
	 */
	override fun getSchedule(sender: String?): String? {
		if (accessToken == null) {
			return null
		}
		val emailAddress = userEmail ?: sender
		if (emailAddress == null) {
			return null
		}
			AppLogger.info("MSALSessionProviderImpl", "getSchedule()")
			val emailAddresses: List<String> = mutableListOf(emailAddress)
			// Both ends of the window carry the same zone id, so the helper receives a consistent
			// pair.
			val now = DateTimeTimeZone()
			now.dateTime = getCurrentDateTime()
			now.timeZone = getTimeZoneId()
			val twoHoursLater = DateTimeTimeZone()
			twoHoursLater.dateTime = getEndDateTime()
			twoHoursLater.timeZone = getTimeZoneId()
			// Failures while fetching or formatting the schedules are logged and reported as null.
			return try {
				val schedules = msGraphHelper.getSchedules(
						accessToken!!,
						emailAddresses,
						twoHoursLater,
						now,
						5
				)
				schedules.toScheduleString()
			} catch (e: Exception) {
				AppLogger.errorWithThrowable("MSALSessionProviderImpl", e)
				null
			}
	}

	override val isTokenGranted: Boolean
		get() = accessToken != null

	/**
	 * This method responsible to get calendar items for exchange online account.
	 *
	 * @return list of calendar events
	 */
	override val calendarEvents: List<ListedEvent>
			get() {
		if (accessToken == null) {
			return emptyList()
		}
			AppLogger.info("MSALSessionProviderImpl", "getCalendarEvents()")
			// A local date-time without an offset. The Prefer timezone header below makes Graph
			// read the window and return event times in that zone.
			val startDateTime = getStartOfTheDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
			val endDateTime = getEndDateTime()
			// The token has to be set before graphClient is used, because the requests below are
			// built from it.
			msGraphHelper.accessToken = accessToken!!
			val headerOptions = msGraphHelper.toHeaderOptions(
					"Prefer" to "outlook.timezone=\"${getTimeZoneId()}\"",
					"Prefer" to "outlook.body-content-type=text")
			val queryOptions = msGraphHelper.toQueryOptions(
					"startDateTime" to startDateTime,
					"endDateTime" to endDateTime,
					"top" to 20)
			val colEvents = ArrayList<Event>()
			// Follow the next pages until the last one is reached
			var page: IEventCollectionPage? = msGraphHelper.graphClient.me().calendarView()
					.buildRequest(headerOptions + queryOptions)
					.select("id,subject,body,start,end,isCancelled,location")
					.get()
			// The first request carries the query options. Later requests use the next-page
			// builder, which already holds the query from the link, so only the headers are passed
			// again.
			while (page != null) {
				colEvents.addAll(page.currentPage)
				val nextPage = page.nextPage ?: break
				page = nextPage.buildRequest(headerOptions).get()
			}
			// Drops cancelled events and those starting after the range end, which is recomputed
			// for each event. With an end of 18:00, an event at 18:00 is kept and one at 18:01 is
			// dropped. Each title is the subject plus the location name, and every "<" in the body
			// becomes a space.
			return colEvents
						.filterNot { event: Event -> event.isCancelled }
						// Keep events that start no later than the end of the range
						.filter { event: Event ->
							event.start.dateTime.toEpochMillis() - getEndDateTime().toEpochMillis() <= 0
						}
						.map { event: Event ->
                            ListedEvent(event.id, event.subject + " "
                                    + event.location.displayName,
                                    event.start.dateTime.toEpochMillis(),
                                    event.end.dateTime.toEpochMillis(),
                                    event.body.content.replace("<", " "))
						}
	}

	/**
	 * Unlike getContacts, no try surrounds the Graph request, so its failures reach the caller.
	 */
	override fun getPersonById(personId: String): MsExchangeContact? {
		AppLogger.info("MSALSessionProviderImpl", "getPersonById: token granted = $isTokenGranted")
		if (accessToken == null) {
			return null
		}
		msGraphHelper.accessToken = accessToken!!
		val graphPerson: Person = msGraphHelper.graphClient.me().people().byId(personId).buildRequest()
				.select("id,displayName,givenName,surname,phones,scoredEmailAddresses,companyName,jobTitle,postalAddresses")
				.get()
		return msGraphResponseMapper.fromGraphPerson(graphPerson)
	}

	/**
	 * Graph failures propagate here as well, since nothing catches them.
	 */
	override fun getContactById(contactId: String): MsExchangeContact? {
		AppLogger.info("MSALSessionProviderImpl", "getContactById(): token granted = $isTokenGranted")
		if (accessToken == null) {
			return null
		}
		msGraphHelper.accessToken = accessToken!!
		val graphContact: Contact = msGraphHelper.graphClient.me().contacts().byId(contactId).buildRequest()
				.select("id,displayName,givenName,surname,mobilePhone,businessPhones,homePhones,emailAddresses,companyName,jobTitle,businessAddress,homeAddress,otherAddress")
				.get()
		return msGraphResponseMapper.fromGraphContact(graphContact)
	}

	override fun getContacts(): List<MsExchangeContact> {
		AppLogger.info("MSALSessionProviderImpl", "getContacts(): token granted = $isTokenGranted")
		if (accessToken == null) {
			return emptyList()
		}
		// Each fetch is guarded separately, so if one fails the result still holds the other's
		// entries.
		val graphContacts: List<Contact> = try {
			msGraphHelper.fetchContacts(accessToken!!)
		} catch (e: Exception) {
			AppLogger.errorWithThrowable("MSALSessionProviderImpl", e)
			emptyList()
		}
		val graphPeople: List<Person> = try {
			msGraphHelper.getPeople(accessToken!!)
		} catch (e: Exception) {
			AppLogger.errorWithThrowable("MSALSessionProviderImpl", e)
			emptyList()
		}
		AppLogger.info(
				"MSALSessionProviderImpl",
				"getContacts(): contacts count = ${graphContacts.size}, people count = ${graphPeople.size}"
		)
		// Contacts come first, followed by people. Nothing merges an entry that appears in both
		// sources.
		return graphContacts.map { graphContact: Contact ->
			msGraphResponseMapper.fromGraphContact(graphContact)
		} +
				graphPeople.map { graphPerson: Person ->
					msGraphResponseMapper.fromGraphPerson(graphPerson)
				}
	}

	/**
	 * Lets callers reset a provider through the class name and simply delegates to the instance
	 * method.
	 */
	companion object {
		/** Drops what the sign-in attempt of [provider] held. */
		fun resetParameters(provider: MsalSessionProviderImpl) = provider.resetParameters()
	}
}
