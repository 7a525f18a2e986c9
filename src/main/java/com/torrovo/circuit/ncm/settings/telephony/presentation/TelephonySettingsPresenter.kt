/*
 * Runs the telephony settings screen: it fills the view from the local user, call routing and call
 * forwarding data, and reacts to the user's taps by routing to other screens or saving settings.
 * attachView registers with the event bus, shows caller-id or work numbers from one cached user
 * load, and, when the session is valid, zips six service results into a closure that runs on the
 * main thread. OsBiz CTI users handle call forwarding here through a dialog and coroutines, which
 * keep their result in callForwardingState. detachView clears Rx subscriptions and unregisters
 * from the bus, destroy cancels the coroutine Job, and each RoutingForwardingEvent reruns the
 * routing setup.
 */
package com.torrovo.circuit.ncm.settings.telephony.presentation

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.ForwardingData
import com.torrovo.circuit.sdk.core.js.JSException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.user.PhoneNumber
import net.mirivio.protobuf.user.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import rx.Observable
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import unnamed.EventBus
import unnamed.AppResources
import unnamed.BusyHandlingErrorAction
import unnamed.BusyHandlingSelectionAction
import unnamed.CallForwardingPresenter3
import unnamed.CoroutineDispatchers
import unnamed.AppLogger
import unnamed.RoutingForwardingEvent
import unnamed.SchedulerProvider
import unnamed.TelephonySettingsRouter
import unnamed.TelephonySettingsView
import unnamed.UserServices
import unnamed.addToCompositeSubscription
import unnamed.awaitCall
import unnamed.awaitResultCall
import unnamed.toSingle
import kotlin.coroutines.CoroutineContext

/**
 * Serves as the view's listener for both the settings rows and the OsBiz call forwarding dialog,
 * since it implements CallForwardingPresenter3 and passes itself to showCallForwardingDialog.
 */
class TelephonySettingsPresenter(
    private val router: TelephonySettingsRouter,
    private val interactor: UserServices,
    private val schedulers: SchedulerProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val appResources: AppResources,
    private val eventBus: EventBus
) : CallForwardingPresenter3, CoroutineScope {

    /**
     * Coroutines started with launch run on the main dispatcher, so view calls made after a
     * withContext block resume on the main thread; destroy cancels this Job and any coroutine
     * still running from it.
     */
    override val coroutineContext: CoroutineContext = Job() + coroutineDispatchers.mainDispatcher
    internal var view: TelephonySettingsView? = null
    /**
     * Stays false until the user is loaded; written by both the attachView subscription and the
     * routing closure, and read to choose between the dialog and the forwarding screen.
     */
    private var osBizCtiEnabled: Boolean = false
    /**
     * Uses the dialog's index values: -2 means off, 0 means forwarding to a number, 1 means
     * voicemail. Only initCallForwardingForOsBizUser assigns it.
     */
    private var callForwardingState = -2

    private val subscriptions = CompositeSubscription()
    /**
     * cacheWithInitialCapacity(1) replays the first user value, so the profile is fetched once per
     * presenter and later subscribers, including every routing refresh, get that same user.
     */
    private val userObservable by lazy {
        interactor
            .userProfileSvc
            .getLocalUser()
            .toSingle()
            .toObservable()
            .cacheWithInitialCapacity(1)
            .toSingle()
    }

    override fun onIncomingCallRoutingClicked() = router.openIncomingCallRoutingSettings()

    /**
     * clear() unsubscribes the held subscriptions but leaves the composite usable for the next
     * attachView; running coroutines are not cancelled here, only in destroy.
     */
    override fun detachView() {
        view = null
        eventBus.unregister(this)
        subscriptions.clear()
    }

    /**
     * OsBiz users pick an option in the dialog, whose choice comes back through onIndexSelected;
     * others go to the separate forwarding screen.
     */
    override fun onCallForwardingClicked() {
        if (osBizCtiEnabled) {
            view?.showCallForwardingDialog(this)
        } else {
            router.openCallForwardingSettings()
        }
    }

    override fun onCallForwardingTurnedOff() {
        AppLogger.info("TelephonySettingsPresenter", "Call forwarding is turned off for OsBiz user")

        launch { turnOffCallForwarding() }
    }

    override fun onBusyHandlingClicked() {
        router.openBusySettings()
    }

    override fun destroy() {
        // isActive checks this presenter's Job, so a second destroy skips the cancel.
        if (isActive) coroutineContext.cancel()
    }

    override fun onAlternativeNumberClicked() {
        router.openAlternativeNumberSettings()
    }

    /**
     * Example: index 1 saves forward-to-voicemail in a coroutine; on a JSException the switch goes
     * back to what callForwardingState says. Any index other than -2, 0 or 1 throws.
     */
    override fun onIndexSelected(index: Int) {
        // -2 adds no action; it only resets the OsBiz switch's checked state from callForwardingState.
        when (index) {
            -2 -> view?.setOsBizCallForwardingChecked(isCallForwardingEnabled())
            0 -> router.openForwardingNumberSearch()
            1 -> {

                AppLogger.info("TelephonySettingsPresenter", "Call forwarding to voice mail is toggled")

                launch { onVoicemailOptionSelected() }
            }
            else -> throw IllegalArgumentException("Call forwarding setting is not supported")
        }
    }

    override fun attachView(view: TelephonySettingsView) {
        this.view = view
        eventBus.register(this)

        // Loads on the io scheduler and delivers on the main thread; the header is updated for
        // every user, but numbers only for users without OsBiz CTI.
        val subscription = userObservable.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(Action1<User> {
                osBizCtiEnabled = it.isOsBizCTIEnabled

                view.updateCallHeader(it.isOsBizCTIEnabled, it.isATC)

                if (!it.isOsBizCTIEnabled) {
                    if (!it.isATC) {
                        // A null caller id is shown as an empty string.
                        this.view?.showCallerId(it.callerId ?: "")
                    } else {
                        // Only UCAAS numbers count from here on. Example: if UCAAS numbers exist
                        // but none has a PUBLIC npi, no circuit number is shown; if none exist,
                        // the user's own phoneNumber is shown.
                        val ucaasPhoneNumbers = it.phoneNumbers.filter { phoneNumber ->
                            phoneNumber.type == PhoneNumber.Type.UCAAS
                        }

                        val publicNumber: String? =
                            ucaasPhoneNumbers.firstOrNull { p -> p.npi == PhoneNumber.Npi.PUBLIC }?.phoneNumber
                        // This is isATC, which is true inside this branch.
                        val forwardCallsFlag = it.isATC

                        if (ucaasPhoneNumbers.isNotEmpty()) {
                            publicNumber?.let {
                                this.view?.showCircuitNumber(
                                    publicNumber,
                                    forwardCallsFlag
                                )
                            }
                        } else {
                            this.view?.showCircuitNumber(it.phoneNumber, forwardCallsFlag)
                        }

                        // Needs a number that is both PRIVATE and UCAAS; without one, nothing is
                        // shown.
                        val privateNumber = it.phoneNumbers.firstOrNull { p ->
                            p.npi == PhoneNumber.Npi.PRIVATE && p.type == PhoneNumber.Type.UCAAS
                        }
                        privateNumber?.let { this.view?.showPrivateWorkNumber(it.phoneNumber) }
                    }
                }
            }, UserErrorLogger)

        // Kept in the composite so detachView can unsubscribe it.
        addToCompositeSubscription(subscription, subscriptions)

        // Without a valid session, the routing rows stay empty until a RoutingForwardingEvent
        // arrives.
        if (interactor.myUserProfileRepository.isSessionValid()) setUpCallRoutingAndBusyHandling()
    }

    /**
     * Whether a call forwarding option other than "off" is selected.
     */
    fun isCallForwardingEnabled() = callForwardingState != -2

    fun setUpCallRoutingAndBusyHandling() {
        // zip waits for one value from each of the six sources; if any one fails,
        // RoutingErrorLogger only logs and nothing is shown. Each call adds a new subscription to
        // the composite.
        val subscription = Observable.zip(
            userObservable.toObservable(),
            interactor.telephonySettingsSvc.getSelectedCallRoutingOption().toSingle().toObservable(),
            interactor.voicemailSvc.isVoicemailEnabled().toSingle().toObservable(),
            interactor.telephonySettingsSvc.isCallForwardingAvailable().toSingle().toObservable(),
            interactor.telephonySettingsSvc.isAnyCallForwardingEnabled().toSingle().toObservable(),
            interactor.telephonySettingsSvc.isCallForwardingEnabledOsBiz().toSingle().toObservable(),
            { u, c, vm, cfa, cf, cfe -> createCallRoutingUpdate(u, c, vm, cfa, cf, cfe) }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe(InvokeAction, RoutingErrorLogger)

        addToCompositeSubscription(subscription, subscriptions)
    }

    /**
     * Returns a closure rather than updating the view at once, so that all view and field changes
     * happen when InvokeAction runs it on the main thread. The return type is Unit? because the
     * closure ends with either Unit or the result of hideCallRoutingAndBusyHandling.
     */
    private fun createCallRoutingUpdate(
        user: User,
        callRouting: String,
        isVoiceMailEnabled: Boolean,
        isCallForwardingAvailable: Boolean,
        callForwarding: Boolean,
        isCallForwardingEnabledOsBiz: Boolean
    ): () -> Unit? = {
        osBizCtiEnabled = user.isOsBizCTIEnabled

        if (isCallForwardingAvailable) {
            // OsBiz users also need the voicemail forwarding status; other users need only the
            // immediate forwarding target.
            if (user.isOsBizCTIEnabled) {
                launch { initCallForwardingForOsBizUser() }
            } else {
                launch { initCallForwarding() }
            }
        }

        val pbxCallRoutingOptionsSupported = user.pbxCallRoutingOptionsSupported
        // Populate primary routing unless an OsBiz user has no PBX call routing options
        if (!(user.isOsBizCTIEnabled && !pbxCallRoutingOptionsSupported)) {
            // The label falls back to "Off" when the rerouting number is null or empty.
            var primaryRouting = appResources.getString(R.string.res_Off)
            user.reroutingPhoneNumber?.let {
                if (it.isNotEmpty()) {
                    primaryRouting = it
                }
            }
            view?.showAlternativeNumber(primaryRouting)
        }

        // Populate secondary routing (busy handling) only while no call forwarding is active
        val showBusyHandling = if (user.isOsBizCTIEnabled) {
            // Example: an OsBiz user whose PBX supports routing options but who has forwarding
            // active gets false, so both rows are hidden.
            pbxCallRoutingOptionsSupported && !isCallForwardingEnabledOsBiz
        } else {
            !callForwarding
        }

        if (showBusyHandling) {
            // "VoiceMail" and "SendToVM" show the voicemail label only when voicemail is enabled;
            // those values without voicemail, and any unknown value, show the default routing
            // label.
            view?.showIncomingCallRouting(appResources.getString(
                when (callRouting) {
                    "DeskPhone" -> R.string.res_Deskphone
                    "CircuitClient" -> R.string.res_CircuitClient
                    "AlternativeNumber" -> R.string.res_BusyHandling_AlternativeNumber
                    "VoiceMail", "SendToVM" ->
                        when {
                            isVoiceMailEnabled -> R.string.res_BusyHandling_Voicemail
                            else -> R.string.res_BusyHandling_DefaultRouting
                        }
                    else -> R.string.res_BusyHandling_DefaultRouting
                }
            ))

            // For the default routing, look up the selected busy handling option
            if ((callRouting == "default" ||
                    callRouting == "DefaultRouting") && !osBizCtiEnabled
            ) {

                val subscription =
                    interactor
                        .telephonySettingsSvc
                        .getSelectedBusyHandlingOption()
                        .toSingle()
                        .subscribeOn(schedulers.computation())
                        .observeOn(schedulers.mainThread())
                        .subscribe(BusyHandlingSelectionAction(this, isVoiceMailEnabled), BusyHandlingErrorAction.INSTANCE)

                addToCompositeSubscription(subscription, subscriptions)
            }
            // Makes this branch evaluate to Unit, which fits the closure's Unit? return type.
            Unit
        } else {
            view?.hideCallRoutingAndBusyHandling()
        }
    }

    /**
     * The fetch runs on the default dispatcher. When forwarding is on, the target number is shown,
     * otherwise "Off". On a JSON or JS error the view is left as it was.
     */
    private suspend fun initCallForwarding() {
        try {
            val data: ForwardingData = withContext(coroutineDispatchers.defaultDispatcher) {
                interactor
                    .cstaSvc
                    .getForwardingImmediate()
                    .awaitResultCall()!!
            }

            if (data.isStatus) {
                view?.showCallForwarding(data.forwardDN)
            } else {
                view?.showCallForwarding(appResources.getString(R.string.res_Off))
            }
        } catch (e: JSONException) {
            AppLogger.errorWithThrowable("TelephonySettingsPresenter", e)
        } catch (e: JSException) {
            AppLogger.errorWithThrowable("TelephonySettingsPresenter", e)
        }
    }

    /**
     * There is no withContext here, so both awaits run in the launching main-thread context, the
     * voicemail status first.
     */
    private suspend fun initCallForwardingForOsBizUser() {
        var data: ForwardingData
        val isVoicemailEnabled: Boolean
        val forwardData: String

        try {
            isVoicemailEnabled = interactor
                .cstaSvc
                .getForwardingVmStatus()
                .awaitResultCall()

            data = interactor
                .cstaSvc
                .getForwardingImmediate()
                .awaitResultCall()!!

            // Immediate forwarding wins: if status is true and voicemail is enabled, the state is
            // 0 and forwardDN is shown.
            when {
                data.isStatus -> {
                    callForwardingState = 0
                    forwardData = data.forwardDN
                }
                isVoicemailEnabled -> {
                    callForwardingState = 1
                    forwardData = appResources.getString(R.string.res_Voicemail)
                }
                else -> {
                    callForwardingState = -2
                    forwardData = appResources.getString(R.string.res_Off)
                }
            }

            view?.showOsBizCallForwarding(forwardData)
            view?.setOsBizCallForwardingChecked(isCallForwardingEnabled())
        } catch (e: JSONException) {
            // The switch is reset from the previous callForwardingState, which the failed load did
            // not change.
            AppLogger.errorWithThrowable("TelephonySettingsPresenter", e)
            view?.setOsBizCallForwardingChecked(isCallForwardingEnabled())
        } catch (e: JSException) {
            AppLogger.errorWithThrowable("TelephonySettingsPresenter", e)
            view?.setOsBizCallForwardingChecked(isCallForwardingEnabled())
        }
    }

    /**
     * On success, neither callForwardingState nor the view is touched here; only a JSException is
     * caught.
     */
    private suspend fun turnOffCallForwarding() {
        try {
            withContext(coroutineDispatchers.defaultDispatcher) {
                interactor
                    .telephonySettingsSvc
                    .setCallForwardingEnabled(false)
                    .awaitCall()
            }
        } catch (e: JSException) {
            // On failure, the view falls back to the last known forwarding state and shows a save
            // error.
            run {
                view?.setOsBizCallForwardingChecked(isCallForwardingEnabled())
                view?.showErrorToast(appResources.getString(R.string.res_UnableToSaveSettings))
            }
        }
    }

    /**
     * Same pattern as turnOffCallForwarding: on success the state is not updated here.
     */
    private suspend fun onVoicemailOptionSelected() {
        try {
            withContext(coroutineDispatchers.defaultDispatcher) {
                interactor
                    .telephonySettingsSvc
                    .setForwardToVoicemail(true)
                    .awaitCall()
            }
        } catch (e: JSException) {
            run {
                view?.setOsBizCallForwardingChecked(isCallForwardingEnabled())
                view?.showErrorToast(appResources.getString(R.string.res_UnableToSaveSettings))
            }
        }
    }

    /**
     * EventBus finds this method by reflection, hence the unused suppression; MAIN_ORDERED queues
     * delivery on the main thread. It is only delivered between attachView and detachView.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallForwardingSettingChanged(event: RoutingForwardingEvent) {
        AppLogger.info("TelephonySettingsPresenter", "RoutingForwardingEvent: call forwarding changes were updated")
        setUpCallRoutingAndBusyHandling()
    }

    /**
     * The Rx actions are stateless and shared by every instance. The error loggers handle
     * failures, which would otherwise reach Rx as unhandled errors.
     */
    private companion object {
        /**
         * Runs the closure built by createCallRoutingUpdate on the observeOn thread, which is the
         * main thread.
         */
        val InvokeAction = Action1<() -> Unit?> {
            it.invoke()
        }

        val RoutingErrorLogger = Action1<Throwable> {
            AppLogger.errorWithThrowable("TelephonySettingsPresenter", it)
        }

        val UserErrorLogger = Action1<Throwable> {
            AppLogger.errorWithThrowable("TelephonySettingsPresenter", it)
        }
    }
}
