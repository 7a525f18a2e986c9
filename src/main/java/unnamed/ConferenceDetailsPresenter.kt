/*
 * Fetches conference data from the repository and passes it on through the ClipboardHelper router.
 * observeTopic shows the conference HTML. sendInvitationEmails opens an email composer for the
 * conference's addresses, with that HTML as the message. Both pipelines start their work on the
 * computation scheduler and are added to one CompositeSubscription. detach clears it, so results
 * that arrive later are dropped while the presenter stays reusable. Errors are only logged under
 * TAG.
 */
package unnamed

import com.torrovo.circuit.R
import rx.Observable
import rx.subscriptions.CompositeSubscription
import unnamed.AppLogger.logError
import unnamed.ClipboardHelper

class ConferenceDetailsPresenter constructor
    (interactor: ConferenceDetailsRepository,
     router: ClipboardHelper,
     private val schedulers: SchedulerProvider) :
    BaseComponent<Unit, ClipboardHelper, ConferenceDetailsRepository>(Unit, router, interactor) {

    private val subscriptions: CompositeSubscription

    init {
        subscriptions = CompositeSubscription()
    }

    fun observeTopic(conversationId: String) {

        val topicObservable = interactor.getConferenceHtml(conversationId)
            .subscribeOn(schedulers.computationScheduler)
            .observeOn(schedulers.mainScheduler)

        topicObservable.subscribe(
            { topicHtml ->
                router.showTopic(topicHtml)
            },
            { throwable ->
                logError(TAG, throwable)
            }).addTo(subscriptions)
    }

    override fun detach() {
        subscriptions.clear()
    }

    fun sendInvitationEmails(conversationId: String) {

        val conferenceDetailsObservable = interactor.getConferenceDetails(conversationId, false)
        val conferenceHtmlObservable = interactor.getConferenceHtml(conversationId)

        // zip pairs the first details with the first HTML. If either source completes without
        // emitting, no email is started and nothing is logged.
        val detailsObservable = Observable.zip(conferenceDetailsObservable,
            conferenceHtmlObservable) { conferenceDetails, htmlMessage ->
            Pair(conferenceDetails, htmlMessage)
        }
            .subscribeOn(schedulers.computationScheduler)
            .observeOn(schedulers.ioScheduler)

        detailsObservable.subscribe(
            {
                val conferenceDetails = it.component1()
                val htmlMessage = it.component2()
                val conferenceName = conferenceDetails.conversationTopic
                val emails = conferenceDetails.emails
                val context = router.context
                // The subject's format argument is empty for a null or empty topic. For the topic
                // "Weekly sync" it is ": Weekly sync".
                ConversationUtils.startEmailActivity(context, emails.toTypedArray(),
                    context.getString(R.string.res_InvitationYouHaveBeenInvited,
                        if (conferenceName.isNullOrEmpty()) "" else ": $conferenceName"),
                    htmlMessage)
            },
            { throwable ->
                logError(TAG, throwable)
            }).addTo(subscriptions)
    }

    companion object {
        private const val TAG = "ConferenceDetailsPresenter"
    }
}
