/*
 * Shows a conference's dial-in details (PIN, URL and local, toll-free and toll bridge numbers) and
 * lets the user copy, email or reset them, or dial a number. onAttach builds the presenter and
 * schedulers, which must exist before onActivityCreated starts the first load. Loading runs on the
 * computation scheduler and updates views on the main scheduler. The number lists call back into
 * this fragment only between onResume and onPause. Dialing may first wait for the CALL_PHONE
 * permission result. Every subscription goes into one shared composite, which is cleared in
 * onStop.
 */
package com.torrovo.circuit.ncm.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.conferencedetails.ConferenceDetails
import com.torrovo.circuit.ui.widgets.DialInBridgeNumbersList
import com.torrovo.circuit.ui.widgets.DialInDetailsItem

import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionFragment
import unnamed.BridgeNumberFormatter
import unnamed.BundleBuilder
import unnamed.ConversationUtils
import unnamed.ChoiceDialogFragment
import rx.subscriptions.CompositeSubscription
import unnamed.ConferenceDetailsPresenter
import unnamed.ConferenceDetailsRepository
import unnamed.ClipboardHelper
import unnamed.DefaultSchedulerProvider
import unnamed.IntentExtras
import unnamed.HtmlFormatter
import unnamed.SchedulerProvider
import unnamed.addToCompositeSubscription
import unnamed.bindView
import unnamed.IntentUtils.canResolveIntent
import unnamed.isAllPermissionsGranted
import unnamed.checkPermissions

class DialInDetailsFragment : BaseExtensionFragment(), DialInBridgeNumbersList.DialInInteraction, ChoiceDialogFragment.Listener {
    private lateinit var conferenceDetailsPresenter: ConferenceDetailsPresenter
    private lateinit var schedulers: SchedulerProvider
    private lateinit var appResources: AppResources
    private val changeDetailsBtn: Button by bindView(R.id.changeDetailsBtn)
    private val changeDetailsLayout: LinearLayout by bindView(R.id.changeDetailsLayout)
    private val detailsPin: DialInDetailsItem by bindView(R.id.detailsPin)
    private val detailsUrl: DialInDetailsItem by bindView(R.id.detailsUrl)
    private val loadingProgressBar: ProgressBar by bindView(R.id.loadingProgressBar)
    private val localNumberList: DialInBridgeNumbersList by bindView(R.id.localNumberList)
    private val noGuestAccessInfoLabel: TextView by bindView(R.id.noGuestAccessInfoLabel)
    private val tollFreeNumberList: DialInBridgeNumbersList by bindView(R.id.tollFreeNumberList)
    private val tollNumberList: DialInBridgeNumbersList by bindView(R.id.tollNumberList)
    /**
     * Holds the load and call subscriptions; clear() in onStop unsubscribes them but leaves the
     * composite usable, so a later load can add to it again.
     */
    private val disposables = CompositeSubscription()

    /**
     * First load uses reset=false; views are already bound because onViewCreated runs before
     * onActivityCreated, and the presenter exists from onAttach.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) = super.onActivityCreated(savedInstanceState).also {
        loadDialInDetails(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are only set up while attached to a host activity
        activity ?: return
        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        val self = (application.appComponent as AppComponent).self
        conferenceDetailsPresenter = ConferenceDetailsPresenter(
                ConferenceDetailsRepository(
                        self.getConversationSvc(),
                        self.getUserSearchService(),
                        self.getTenantSettings(),
                        AppComponent.getCvHeliumService(self),
                        BridgeNumberFormatter(self.getUserSession(), self.getTenantSettings()),
                        HtmlFormatter(), self.getUserSession(), self.getResourceWrapper()
                ),
                ClipboardHelper(self.getContext()), DefaultSchedulerProvider()
        )
        // The fragment's own subscriptions use this provider; the presenter gets its own instance.
        schedulers = DefaultSchedulerProvider()
        appResources = self.resourceWrapper
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        // Without this the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_dial_in_details, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_dial_in_details, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
        // Detached with the view, but the presenter is only recreated in onAttach.
        conferenceDetailsPresenter.detach()
    }

    /**
     * Returns true for the three handled items and defers anything else to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
            R.id.action_copy_details -> {
                AppLogger.userAction(TAG, "Copy details")
                conferenceDetailsPresenter.observeTopic(getConversationId())
            }
            R.id.action_email_details -> {
                AppLogger.userAction(TAG, "Email details")
                conferenceDetailsPresenter.sendInvitationEmails(getConversationId())
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Unset while paused so taps on bridge numbers cannot start calls; onResume sets them
        // again.
        localNumberList.iDialInInteraction = null
        tollFreeNumberList.iDialInInteraction = null
        tollNumberList.iDialInInteraction = null
    }

    /**
     * The request code is ignored. When all permissions are granted, the number stored by
     * onDialInSelected is read back, or "" if none was stored. On denial nothing happens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (permissions.isAllPermissionsGranted(grantResults)) {
            val dialInNumber = arguments?.getString(IntentExtras.phoneNumber).orEmpty()
            startDialInCall(dialInNumber)
        }
    }

    override fun onResume() {
        super.onResume()
        localNumberList.iDialInInteraction = this
        tollFreeNumberList.iDialInInteraction = this
        tollNumberList.iDialInInteraction = this
    }

    /**
     * Finds a dialog the child fragment manager restored under the same tag, for example after
     * rotation, and re-attaches this fragment as its listener.
     */
    override fun onStart() {
        super.onStart()
        (childFragmentManager.findFragmentByTag("ChoiceDialogFragment") as? ChoiceDialogFragment)?.listener = this
    }

    override fun onStop() {
        super.onStop()
        // Cancels any in-flight load or call lookup so results do not reach views after the
        // fragment stops.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        setActionBarStyle(BackActionBarConfig(context, R.string.res_DialinDetails))
        changeDetailsBtn.setOnClickListener {
            // Showing a dialog after the child manager has saved state would throw, so the click
            // does nothing then.
            if (isAdded && !childFragmentManager.isStateSaved) {
                val title = getString(R.string.res_ChangeDetails)
                val mainMessage = getString(R.string.res_ChangeDetailsWarning)
                val continueStr = getString(R.string.res_Continue)
                val cancelStr = getString(R.string.res_Cancel)
                val dialog = ChoiceDialogFragment().apply {
                    arguments = BundleBuilder.build(
                            "STRING_TITLE" to title,
                            "STRING_MESSAGE" to mainMessage,
                            // Left: the negative button; right: the positive one (continue).
                            "STRING_LABEL_LEFT" to cancelStr,
                            "STRING_LABEL_RIGHT" to continueStr,
                            "STRING_TAG" to "ChoiceDialogFragment"
                    )
                    // Not cancelable, so the user must pick Cancel or Continue.
                    isCancelable = false
                    listener = this@DialInDetailsFragment
                }
                // The tag must match the one onStart looks up.
                dialog.show(childFragmentManager, "ChoiceDialogFragment")
            }
        }
    }

    /**
     * Confirming the change reloads the details with reset=true; dialogTag is not checked.
     */
    override fun onPositiveAction(dialogTag: String) {
        loadDialInDetails(true)
    }

    override fun onNegativeAction(dialogTag: String) {
    }

    override fun onDialInSelected(number: String) {
        // When checkPermissions returns true, the number is stored for onRequestPermissionsResult
        // with request code 0; when it returns false, the call starts straight away.
        if (checkPermissions(arrayOf(android.Manifest.permission.CALL_PHONE), 0, R.string.res_PermissionsRequest)) {
            // Keep the number until the permission result arrives
            arguments?.putString(IntentExtras.phoneNumber, number)
        } else {
            startDialInCall(number)
        }
    }

    /**
     * A missing arguments bundle or key yields "".
     */
    private fun getConversationId(): String = arguments?.getString(IntentExtras.conversationId, "") ?: ""

    /**
     * Defaults to false, so the change-details controls stay hidden unless the moderator flag is
     * set.
     */
    private fun isChangeDetailsAllowed(): Boolean = arguments?.getBoolean(IntentExtras.isModerator, false) ?: false

    /**
     * reset goes straight to the interactor. doOnSubscribe shows the spinner; on success
     * updateDialInDetails hides it, and the error handler hides it after logging.
     */
    private fun loadDialInDetails(reset: Boolean) {
        conferenceDetailsPresenter.interactor
                .getConferenceDetails(getConversationId(), reset)
                .subscribeOn(schedulers.computationScheduler)
                .observeOn(schedulers.mainScheduler)
                .doOnSubscribe { showLoading(true) }
                .subscribe({ details ->
                    updateDialInDetails(details)
                }, { error ->
                    AppLogger.warning(TAG, error.toString())
                    showLoading(false)
                })
                .let { disposables.add(it) }
    }

    /**
     * A null result is only logged.
     */
    private fun updateDialInDetails(details: ConferenceDetails?) {
        details?.let {
            // The PIN and local numbers are hidden, but the toll-free and toll lists are left as
            // they are.
            if (it.isGuestAccessDisabled) {
                localNumberList.visibility = View.GONE
                detailsPin.visibility = View.GONE
                noGuestAccessInfoLabel.visibility = View.VISIBLE
            } else {
                detailsPin.setItemText(details.conferencePin)
                // Containers are emptied first so a reload does not append duplicate rows.
                localNumberList.bridgeNumbersContainer.removeAllViews()
                tollFreeNumberList.bridgeNumbersContainer.removeAllViews()
                tollNumberList.bridgeNumbersContainer.removeAllViews()
                localNumberList.addBridgeNumbers(details.localNumbers, appResources)
                tollFreeNumberList.addBridgeNumbers(details.tollFreeNumbers, appResources)
                tollNumberList.addBridgeNumbers(details.tollNumbers, appResources)
                localNumberList.updateVisibility()
                tollFreeNumberList.updateVisibility()
                tollNumberList.updateVisibility()
            }
            // The URL is set whether or not guest access is disabled.
            detailsUrl.setItemText(details.conferenceUrl)
            showLoading(false)
            changeDetailsLayout.visibility = if (isChangeDetailsAllowed()) View.VISIBLE else View.GONE
        } ?: AppLogger.warning(TAG, "updateDialInDetails: invalid data.")
    }

    /**
     * While loading, the button is disabled and the spinner is shown. Afterwards, both the
     * layout's and the button's visibility follow the moderator flag.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            changeDetailsBtn.isEnabled = false
            loadingProgressBar.visibility = View.VISIBLE
        } else {
            changeDetailsLayout.visibility = if (isChangeDetailsAllowed()) View.VISIBLE else View.GONE
            changeDetailsBtn.isEnabled = true
            changeDetailsBtn.visibility = if (isChangeDetailsAllowed()) View.VISIBLE else View.GONE
            loadingProgressBar.visibility = View.GONE
        }
    }

    /**
     * The call intent is built off the main thread. The filter drops intents that no activity can
     * resolve, so nothing launches for them. The activity starts the intent on the main thread and
     * is skipped if the fragment is detached. Errors are only logged.
     */
    private fun startDialInCall(dialInNumber: String) {
        ConversationUtils.callIntentObservable(dialInNumber)
                .subscribeOn(schedulers.computationScheduler)
                .filter(::canResolveIntent)
                .observeOn(schedulers.mainScheduler)
                .subscribe({
                    val intent = it
                    activity?.startActivity(intent)
                }, { AppLogger.errorWithThrowable(TAG, it) })
                .addToCompositeSubscription(disposables)
    }

    companion object {
        const val TAG = "DialInDetailsFragment"
    }
}
