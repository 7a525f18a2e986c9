/*
 * Drives a forwarding-number search screen. A query of two or more characters starts a search 1.5
 * seconds after the last change. An accepted number enables forwarding and is then stored, and
 * attaching loads the current forwarding data and number. All Rx work goes into one composite
 * subscription so onBack and onClear can cancel it. A separate field tracks only the pending
 * delayed search, so each new keystroke can cancel it. Results come back on the main scheduler and
 * update the nullable view, which attachView sets.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.forwarding.search.presentation.ForwardingNumberSearchPresenterAttachViewLambda
import com.torrovo.circuit.ncm.settings.forwarding.search.presentation.ForwardingNumberSearchPresenterQueryTextLambda
import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.internal.util.ScalarSynchronousObservable
import rx.Observable
import net.mirivio.protobuf.user.User
import rx.Completable
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.schedulers.Schedulers

/**
 * Presenter for searching and saving a forwarding number.
 */
class ForwardingNumberSearchPresenter(
    internal val interactor: ForwardingSettingsApi,
    private val circuitSchedulers: SchedulerProvider,
    internal val resources: AppResources
) : SearchCallbacks {

    /**
     * Null until attachView runs; every view call uses a safe call, so updates arriving before
     * attach are dropped.
     */
    internal var view: ForwardingNumberSearchView? = null

    /**
     * Holds only the latest delayed search, which is cancelled on each new query so earlier timers
     * do not fire.
     */
    private var subscription: Subscription? = null

    /**
     * clear() cancels everything held here but leaves the composite usable, so work can still be
     * added after onClear or onBack.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Read when the delay fires rather than captured at the keystroke, so the search always uses
     * the newest query.
     */
    internal var searchText: String = ""

    override fun onBack() {
        view?.showEmptyState()

        // Cancels the pending search and all running work before resetting the interactor, so no
        // late result repaints the view after the reset.
        subscription?.unsubscribe()
        subscriptions.clear()

        interactor.reset()
        // Progress is shown and then hidden at once, which leaves it hidden.
        view?.showProgress()
        view?.hideCallList()
        view?.hideProgress()
    }

    override fun onQueryTextChange(query: String?) =
        if (!query.isNullOrEmpty() && query.length > 1) {
            // Titles are cut to 20 characters: a 25-character query shows its first 20, while
            // shorter queries leave the title unchanged.
            if (query.length > 20) {
                view?.setTitle(query.substring(0, 20))
            }

            searchText = query
            view?.showEmptyState()
            view?.onRetry()
            view?.showProgress()
            interactor.reset()
            // The call list is shown only when the query passes EmailValidator; other queries
            // still search but start with the list hidden.
            if (EmailValidator.isValid(query)) {
                view?.showCallList()
            } else {
                view?.hideCallList()
            }

            // Cancelling the previous timer here is what turns the 1.5-second delay into a
            // debounce: typing "ab" and then "abc" within the delay runs only one search.
            subscription?.unsubscribe()

            // Runs the search once the query has been unchanged for 1.5 seconds.
            val s = Completable.complete().delay(1500L, TimeUnit.MILLISECONDS, Schedulers.computation(), false)
                .doOnCompleted {
                    // Each nested stage adds its subscription to the composite, so onClear or
                    // onBack cancels a search already in flight, not just the timer.
                    val s = interactor.getForwardingFor(searchText)
                        .subscribeOn(circuitSchedulers.mainScheduler)
                        .observeOn(circuitSchedulers.mainScheduler)
                        .subscribe({ number: String ->
                            val s = interactor.getUser()
                                .subscribeOn(circuitSchedulers.mainScheduler)
                                .observeOn(circuitSchedulers.mainScheduler)
                                .subscribe(ContactSearchResultHandler<User>(this@ForwardingNumberSearchPresenter), {
                                    // A failed user lookup hides the call list, while a failed
                                    // forwarding lookup is only logged.
                                    view?.hideCallList()
                                })
                            addToCompositeSubscription(s, subscriptions)
                            // Hides the progress and shows the rows that the search added.
                            val func = ForwardingNumberSearchPresenterQueryTextLambda(QueryTextChangeHandler.QueryTextChangeCallback(QueryTextChangeHandler(this@ForwardingNumberSearchPresenter)))
                            // The single-value observable emits func once, and observeOn moves its
                            // invoke onto the main scheduler.
                            val b = ScalarSynchronousObservable.create(func).observeOn(circuitSchedulers.mainScheduler)
                                .subscribe({ search ->
                                    search.invoke()
                                }, { error ->
                                    AppLogger.errorWithThrowable(TAG, error)
                                })
                            addToCompositeSubscription(b, subscriptions)

                        }, { error ->
                            AppLogger.errorWithThrowable(TAG, error)
                        })
                    addToCompositeSubscription(s, subscriptions)
                }
                .subscribe({
                }, { error ->
                    AppLogger.errorWithThrowable(TAG, error)
                })

            // Kept both as the pending timer and in the composite, so either a new query or
            // onClear can cancel it.
            subscription = s
            subscriptions.add(s)
            true
        } else {
            interactor.reset()
            view?.hideProgress()
            view?.hideCallList()
            view?.showEmptyState()
            subscription?.unsubscribe()
            true
        }

    override fun onClear() {
        // Also cancels the pending delayed search, since it is in the composite, but does not
        // reset the interactor or touch the view.
        subscriptions.clear()
    }

    override fun onSaveNumber(number: String?): Boolean {
        // Null or empty input behaves like going back: everything is cancelled and reset.
        if (number.isNullOrEmpty()) {
            onBack()
            return true
        }
        // A number is sent only if EmailValidator passes; otherwise an error is shown. The method
        // returns true in every case.
        if (EmailValidator.isValid(number)) {
            view?.showEmptyState()
            view?.onRetry()
            val s = interactor.setForwardingEnabled(true, number)
                .observeOn(circuitSchedulers.mainScheduler)
                .subscribe({
                    // The number is stored only after enabling succeeds, so a failed enable never
                    // stores it.
                    interactor.setForwardingNumber(number)
                    view?.dismiss()
                }, {

                    view?.showError(resources.getString(R.string.res_UnableToSaveSettings))
                    view?.hideProgress()
                })
            addToCompositeSubscription(s, subscriptions)
        } else {
            view?.showError(resources.getString(R.string.res_ErrorPhoneNumber))
        }
        return true
    }

    override fun showConversation(item: NumberSearchItem) {
        val number = item.number.toString()
        // Here the number is not validated. It is stored only after enabling succeeds.
        val s = interactor.setForwardingEnabled(true, number)
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe({
                interactor.setForwardingNumber(number)
                view?.dismiss()
            }, { error ->
                AppLogger.errorWithThrowable(TAG, error)
                // Unlike the failure path in onSaveNumber, this one leaves the progress indicator
                // as it is.
                view?.showError(resources.getString(R.string.res_UnableToSaveSettings))
            })
        addToCompositeSubscription(s, subscriptions)
    }

    override fun attachView(view: ForwardingNumberSearchView) {
        // The view is set before subscribing, so updates that come back through the presenter find
        // it.
        this.view = view
        // zip emits only once both sources have emitted, pairing the first forwarding data with
        // the first number; an error from either source is only logged.
        val s = Observable
            .zip(
                interactor.getForwardingData(),
                interactor.getForwardingNumber(),
                { data: ForwardingData, number: String ->
                    ForwardingNumberSearchPresenterAttachViewLambda(AttachCallback(this, view), data, number)
                }
            )
            .subscribeOn(circuitSchedulers.mainScheduler)
            .observeOn(circuitSchedulers.mainScheduler)
            .subscribe({
                it.invoke()
            }, { error ->
                AppLogger.errorWithThrowable(TAG, error)
            })

        addToCompositeSubscription(s, subscriptions)
    }

    /**
     * Returns [text] with the first occurrence of [query] shown in bold black.
     */
    fun highlightMatch(text: String, query: String): SpannableStringBuilder =
        with(query.trim { it <= ' ' }) {
            SpannableStringBuilder().apply {
                if (query.isNotEmpty()) {
                    // The trimmed query, with whitespace and control characters removed, must be
                    // non-empty; a query of only spaces returns the text unstyled.
                    if (this@with.subSequence(0, this@with.length).toString() != "") {
                        // The search itself uses the untrimmed query, lowercased in the default
                        // locale: text "Alice Smith" with query "smi" gives start 6 and end 9,
                        // bolding "Smi".
                        val matchStart = text.lowercase(Locale.getDefault()).indexOf(query.lowercase(Locale.getDefault()))
                        val matchEnd = matchStart + query.lowercase(Locale.getDefault()).length
                        // When there is no match, indexOf gives a start of -1, so the text is
                        // appended unstyled.
                        if (matchStart >= 0 && matchEnd >= 0) {
                            if (matchStart >= 0 && matchEnd >= 0) {
                                append(text)
                                setSpan(StyleSpan(Typeface.BOLD), matchStart, matchEnd, 0)
                                setSpan(ForegroundColorSpan(Color.BLACK), matchStart, matchEnd, 0)
                            }
                        } else {
                            append(text)
                        }
                    } else {
                        append(text)
                    }
                } else {
                    append(text)
                }
            }
        }

    /** The presenter and its view as the attach's update reaches them ([ForwardingNumberSearchPresenterAttachViewLambda]). */
    class AttachCallback(val presenter: ForwardingNumberSearchPresenter, val view: ForwardingNumberSearchView)

    /** The presenter as the search's completion reaches it ([ForwardingNumberSearchPresenterQueryTextLambda]). */
    class QueryTextChangeHandler(val presenter: ForwardingNumberSearchPresenter) {
        class QueryTextChangeCallback(val handler: QueryTextChangeHandler)
    }

    companion object {
        /**
         * Log tag for every error logged by this presenter.
         */
        private const val TAG = "ForwardingNumberSearchPresenter"
    }
}
