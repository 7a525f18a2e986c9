package com.torrovo.circuit.ncm.settings.routing.presentation

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames
import com.torrovo.circuit.sdk.model.RoutingOption
import rx.Observable
import rx.subscriptions.CompositeSubscription
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BusySettingsCombiner
import unnamed.RoutingSettingsView
import unnamed.IRoutingSettingsPresenter
import unnamed.RoutingSettingsMapper
import unnamed.SchedulerProvider
import unnamed.SettingsStore
import unnamed.UserSession
import unnamed.toCompletable
import unnamed.toObservable

/**
 * The presenter of the incoming call routing and the busy handling screens: it shows the option
 * selected on the server (read through the [SettingsStore], `TelephonyCallRepository`), offers the
 * options the user can choose (desk phone, client, voicemail, alternative number, busy signal) and
 * saves the one picked in the routing dialog. [attachView] attaches a screen; its flag says which of the two it is.
 */
internal class RoutingSettingsPresenter(
    private val interactor: SettingsStore,
    private val userSession: UserSession,
    private val schedulers: SchedulerProvider,
    private val resources: AppResources
) : IRoutingSettingsPresenter {

    /** The attached screen; null before [attachView] and after [detachView]. */
    var view: RoutingSettingsView? = null

    /** Whether this presenter serves the busy handling screen rather than the call routing one. */
    private var isBusyHandling = false

    private val subscriptions = CompositeSubscription()

    /** Routing to the desk phone needs a PBX that takes routing options, for CTI users. */
    val deskPhoneSupport = DeskPhoneSupport()

    inner class DeskPhoneSupport {
        fun isSupported(): Boolean {
            val user = userSession.currentUser ?: return false
            return !user.isOsBizCTIEnabled || user.pbxCallRoutingOptionsSupported
        }
    }

    override fun attachView(settingsView: RoutingSettingsView, busyHandling: Boolean) {
        view = settingsView
        isBusyHandling = busyHandling
        subscriptions.clear()
        val voicemailPermission = interactor.observeVoicemailPermission().toObservable().onErrorReturn { false }
        val voicemailEnabled = interactor.observeVoicemailEnabled().toObservable().onErrorReturn { false }
        val action: Observable<out () -> Unit?> = if (busyHandling) {
            Observable.combineLatest(voicemailPermission, interactor.observeUser().toObservable(),
                interactor.observeBusyHandling().toObservable(), voicemailEnabled,
                BusySettingsCombiner(this))
        } else {
            @Suppress("UNCHECKED_CAST")
            Observable.combineLatest(interactor.observeForwardingData(), voicemailPermission,
                interactor.observeUser().toObservable(), interactor.observeRoutingOptions().toObservable(),
                interactor.observeRoutingOption().toObservable(), voicemailEnabled,
                RoutingSettingsMapper(this)).map { it as () -> Unit? }
        }
        subscriptions.add(action.subscribeOn(schedulers.ioScheduler).observeOn(schedulers.mainScheduler)
            .subscribe({ it.invoke() }, { error ->
                AppLogger.errorWithThrowable(TAG, error)
                view?.showErrorToast(R.string.res_UnexpectedError)
            }))
    }

    override fun detachView() {
        subscriptions.clear()
        view = null
    }

    /** The label of the option [title] names, as the routing dialog shows it. */
    fun toRoutingOptionName(title: String): String = resources.getString(
        when (title) {
            RoutingOptionsNames.DESK_PHONE.title -> R.string.res_Deskphone
            RoutingOptionsNames.CIRCUIT_CLIENT.title -> R.string.res_CircuitClient
            RoutingOptionsNames.BUSY_SIGNAL.title -> R.string.res_BusyHandling_BusySignal
            RoutingOptionsNames.ALTERNATIVE_NUMBER.title, RoutingOptionsNames.BUSY_ALTERNATIVE_NUMBER.title ->
                R.string.res_BusyHandling_AlternativeNumber
            RoutingOptionsNames.INCOMING_CALL_VOICEMAIL.title, RoutingOptionsNames.BUSY_VOICEMAIL.title ->
                R.string.res_BusyHandling_Voicemail
            else -> R.string.res_BusyHandling_DefaultRouting
        }
    )

    /** Whether the server lists [option] among [options] and does not disable it. */
    fun isRoutingOptionAvailable(option: RoutingOptionsNames, options: List<RoutingOption>): Boolean =
        options.any { it.name == option.title && !it.disabled }

    override fun onDeskphone() = save(RoutingOptionsNames.DESK_PHONE)

    override fun onCircuitClient() = save(RoutingOptionsNames.CIRCUIT_CLIENT)

    override fun onVoicemail() =
        save(if (isBusyHandling) RoutingOptionsNames.BUSY_VOICEMAIL else RoutingOptionsNames.INCOMING_CALL_VOICEMAIL)

    override fun onAlternativeNumber() =
        save(if (isBusyHandling) RoutingOptionsNames.BUSY_ALTERNATIVE_NUMBER else RoutingOptionsNames.ALTERNATIVE_NUMBER)

    override fun onDefaultRouting() = save(RoutingOptionsNames.DEFAULT_ROUTING)

    override fun onBusySignal() = save(RoutingOptionsNames.BUSY_SIGNAL)

    /** Saves [option] as the busy handling or the call routing, then shows the screen anew. */
    private fun save(option: RoutingOptionsNames) {
        val call = if (isBusyHandling) interactor.setBusyHandling(option.title)
            else interactor.setRoutingOption(option.title)
        subscriptions.add(call.toCompletable().subscribeOn(schedulers.ioScheduler).observeOn(schedulers.mainScheduler)
            .subscribe({ view?.let { attachView(it, isBusyHandling) } }, { error ->
                AppLogger.errorWithThrowable(TAG, error)
                view?.showErrorToast(R.string.res_UnableToSaveSettings)
            }))
    }

    companion object {
        private const val TAG = "RoutingSettingsPresenter"
    }
}
