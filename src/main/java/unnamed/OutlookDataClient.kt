/*
 * Reads contacts, people, calendar schedules and mail tips through the Microsoft Graph SDK, acting
 * as its own client's authentication provider. Each public fetch method first stores the token it
 * is given in the shared accessToken property, which authenticateRequest reads for every request
 * the SDK sends, so a token must be set before any request. Paged results are gathered by
 * following nextPage until it is null, and toQueryOptions and toHeaderOptions turn key-value pairs
 * into SDK request options.
 */
package unnamed

import com.microsoft.graph.authentication.IAuthenticationProvider
import com.microsoft.graph.http.IBaseCollectionPage
import com.microsoft.graph.http.IHttpRequest
import com.microsoft.graph.models.extensions.Contact
import com.microsoft.graph.models.extensions.ContactFolder
import com.microsoft.graph.models.extensions.DateTimeTimeZone
import com.microsoft.graph.models.extensions.MailTips
import com.microsoft.graph.models.extensions.Person
import com.microsoft.graph.models.extensions.ScheduleInformation
import com.microsoft.graph.models.generated.MailTipsType
import com.microsoft.graph.options.HeaderOption
import com.microsoft.graph.options.Option
import com.microsoft.graph.options.QueryOption
import com.microsoft.graph.requests.extensions.GraphServiceClient
import com.microsoft.graph.requests.extensions.ICalendarGetScheduleCollectionRequestBuilder
import com.microsoft.graph.requests.extensions.IContactCollectionPage
import com.microsoft.graph.requests.extensions.IContactFolderCollectionRequestBuilder
import com.microsoft.graph.requests.extensions.IPersonCollectionRequestBuilder
import java.util.EnumSet

class OutlookDataClient : IAuthenticationProvider {
    /**
     * Built with this instance as provider, so every request it sends passes through
     * authenticateRequest.
     */
    val graphClient = GraphServiceClient.builder()
            .authenticationProvider(this)
            .buildClient()

    /**
     * Shared by all requests and overwritten by each public method; null until one of them runs.
     */
    var accessToken: String? = null

    override fun authenticateRequest(request: IHttpRequest?) {
        // Throws IllegalArgumentException when no token has been stored, even if request is null.
        val token = requireNotNull(accessToken) { "Access Token must be not null" }
        request?.addHeader("Authorization",
                "Bearer " + token)
    }

    /**
     * Returns top-level contacts, then each folder's contacts, then contacts of each folder's
     * child folders, concatenated without removing duplicates.
     */
    fun fetchContacts(accessToken: String): List<Contact> {
        this.accessToken = accessToken
        // Requests 100 contacts per page and only the listed fields.
        val contactPage = graphClient.me().contacts()
                .buildRequest(toQueryOptions("top" to CONTACT_PAGE_SIZE))
                .select("id,displayName,givenName,surname,mobilePhone," +
                        "businessPhones,homePhones,emailAddresses," +
                        "companyName,jobTitle,businessAddress," +
                        "homeAddress,otherAddress")
                .get()
        val allContacts = readAllPages(contactPage)

        val folderPage = graphClient.me().contactFolders()
                .buildRequest(toQueryOptions("top" to FOLDER_PAGE_SIZE))
                .get()
        val folders = mutableListOf<ContactFolder>()
        // Follows nextPage until it is null; follow-up page requests pass no options of their own.
        var currentPage: IBaseCollectionPage<ContactFolder, IContactFolderCollectionRequestBuilder>? = folderPage
        while(currentPage != null) {
            folders.addAll(currentPage.currentPage)
            currentPage = currentPage.nextPage
                    ?.buildRequest()
                    ?.get()
        }
        // Only the childFolders page already present on each folder object is read; if it is null
        // no child contacts are added, and grandchild folders are never visited.
        val subFolders = folders.flatMap {
            it.id.run { fetchFolderContacts(this) } +
                    it.childFolders?.currentPage?.flatMap {
                            it.id.run { fetchFolderContacts(this) }
                        }.orEmpty()
        }
        return allContacts + subFolders
    }

    /**
     * Fetches every page of one folder's contacts with the same page size and field list as the
     * top-level request.
     */
    private fun fetchFolderContacts(folderId: String): List<Contact> {
        return graphClient.me()
                .contactFolders().byId(folderId).contacts()
                .buildRequest(toQueryOptions("top" to CONTACT_PAGE_SIZE))
                .select("id,displayName,givenName,surname,mobilePhone," +
                        "businessPhones,homePhones,emailAddresses," +
                        "companyName,jobTitle,businessAddress," +
                        "homeAddress,otherAddress")
                .get()
                .run {
                    readAllPages(this)
                }
    }

    /**
     * Collects schedule information for the given emails across all result pages; the token is
     * stored first, as in every public method.
     */
    fun getSchedules(accessToken: String,
                     emails: List<String>,
                     endTime: DateTimeTimeZone,
                     startTime: DateTimeTimeZone,
                     availabilityViewInterval: Int): List<ScheduleInformation> {
        this.accessToken = accessToken
        // The Prefer header asks Graph to express times in the zone returned by
        // currentTimeZoneId().
        val headers = toHeaderOptions("Prefer" to "outlook.timezone=\"${currentTimeZoneId()}\"")
        // Page size 20 applies to the first POST only; follow-up pages reuse just the headers.
        val queries = toQueryOptions("top" to SCHEDULE_PAGE_SIZE)
        var currentPage: IBaseCollectionPage<ScheduleInformation, ICalendarGetScheduleCollectionRequestBuilder>? =
                graphClient.me().calendar()
                        .getSchedule(emails, endTime, startTime, availabilityViewInterval)
                        .buildRequest(headers + queries)
                        .post()
        val allSchedules = mutableListOf<ScheduleInformation>()
        while (currentPage != null) {
            allSchedules.addAll(currentPage.currentPage)
            currentPage = currentPage.nextPage
                    ?.buildRequest(headers)
                    ?.post()
        }
        return allSchedules
    }

    /**
     * Requests only automatic-reply mail tips and returns the first result page; nextPage is not
     * followed.
     */
    fun getMailTips(accessToken: String,
                    emails: List<String>): List<MailTips> {

        this.accessToken = accessToken
        val header = toHeaderOptions("Prefer" to "outlook.timezone=\"${currentTimeZoneId()}\"")
        return graphClient.me().getMailTips(emails, EnumSet.of(MailTipsType.AUTOMATIC_REPLIES))
                .buildRequest(header)
                .post()
                .currentPage
    }

    fun getPeople(accessToken: String): List<Person> {
        this.accessToken = accessToken
        // 100 people per page, with follow-up pages fetched until nextPage is null.
        val queryOptions = toQueryOptions("top" to PEOPLE_PAGE_SIZE)
        val allPeople = mutableListOf<Person>()
        var currentPage: IBaseCollectionPage<Person, IPersonCollectionRequestBuilder>? =
                graphClient.me().people()
                        .buildRequest(queryOptions)
                        .select("id,displayName,givenName,surname,phones," +
                        "scoredEmailAddresses,companyName,jobTitle," +
                        "postalAddresses")
                        .get()

        while (currentPage != null) {
            allPeople.addAll(currentPage.currentPage)
            currentPage = currentPage.nextPage
                    ?.buildRequest()
                    ?.get()
        }

        return allPeople
    }

    /**
     * A null page yields an empty list; otherwise each page's items are appended in page order.
     */
    private fun readAllPages(currentPage: IContactCollectionPage?): List<Contact> {
        val allContacts = mutableListOf<Contact>()
        var page = currentPage
        while (page != null) {
            allContacts.addAll(page.currentPage)
            page = page.nextPage?.buildRequest()?.get()
        }
        return allContacts
    }

    /**
     * Maps each pair to a HeaderOption in argument order; no pairs give an empty list.
     */
    fun toHeaderOptions(vararg headers: Pair<String, String>): List<Option> {
        return headers.map { (key, value) ->
            HeaderOption(key, value)
        }
    }

    /**
     * Each value is passed as given, e.g. "top" to 100 becomes QueryOption("top", 100).
     */
    fun toQueryOptions(vararg queries: Pair<String, Any>): List<Option> {
        return queries.map { (key, value) ->
            QueryOption(key, value)
        }
    }

    companion object {
        /**
         * Page sizes sent as the top query; people share the contact size of 100, while folders
         * and schedules use 20.
         */
        private const val CONTACT_PAGE_SIZE = 100
        private const val PEOPLE_PAGE_SIZE = CONTACT_PAGE_SIZE
        private const val FOLDER_PAGE_SIZE = 20
        private const val SCHEDULE_PAGE_SIZE = 20
    }
}
