/*
 * Reads and writes voicemail settings through the repository and shows the results on a view that
 * may not be attached yet. Each repository call runs in a coroutine launched in the app-wide
 * scope, and any exception is logged instead of rethrown. updateViews is the one place that flips
 * the switch and shows or hides the dependent controls; resume, the switch handler and the enabled
 * event all go through it. Event-bus subscribers copy greeting, enabled and timeout changes onto
 * the view. While no view is set, every view call is skipped.
 */
package com.torrovo.circuit.ncm.settings.voicemail.base.presentation

import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppCoroutineScope
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.VoicemailEnabledEvent
import unnamed.CustomGreetingSwitchedEvent
import unnamed.IVoicemailSettingsPresenter
import unnamed.VoicemailSettingsView
import unnamed.VoicemailTimeoutUpdatedEvent
import unnamed.VoicemailSettingsRouter
import unnamed.VoicemailRepository
import kotlin.coroutines.CoroutineContext

class VoicemailSettingsPresenter(private val eventBus: EventBus, private val interactor: VoicemailRepository,
                                 private val router: VoicemailSettingsRouter,
                                 private val appCoroutineScope: AppCoroutineScope)
    : IVoicemailSettingsPresenter, CoroutineScope {

    companion object {
        private const val TAG = "VoicemailSettingsPresenter"
    }

    /**
     * Stays null until setView; every use is a safe call, so view updates do nothing before then.
     */
    private var view: VoicemailSettingsView? = null

    /** The context of this scope. */
    override val coroutineContext: CoroutineContext
        get() = appCoroutineScope.coroutineContext

    override fun onStart() {
        this.eventBus.unregister(this)
    }

    override fun onStop() {
        this.eventBus.register((this))
        this.router.attachTimeoutDialogListener(this)
    }

    override fun onResume() {
        launch {
            try {
                // All three reads share one try, so if the enabled read fails, the greeting and
                // timeout reads are skipped.
                updateViews(interactor.isVoicemailEnabled())
                val customGreetingEnabled = interactor.isCustomGreetingEnabled()
                if (customGreetingEnabled) {
                    view?.showCustomGreeting()
                } else {
                    view?.showDefaultGreeting()
                }

                // The timeout is only fetched while a view is attached
                view?.setWaitTimeText(interactor.getVoicemailLimit())
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    override fun startVoicemailSettingsSelectActiveAfterDialog() {
        launch {
            try {
                // The current limit is read first and handed to the dialog; if the read fails, the
                // error is logged and no dialog opens.
                val option = interactor.getVoicemailLimit()
                router.showTimeoutDialog(option, this@VoicemailSettingsPresenter)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    override fun onTimeoutSelected(timeout: Int) {
        launch {
            try {
                interactor.setVoicemailLimit(timeout)
                // This runs only after the save returns, so a failed save leaves the old wait-time
                // text on screen.
                view?.setWaitTimeText(timeout)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    override fun onVoicemailSwitch(isVoicemailActive: Boolean) {
        launch {
            try {
                AppLogger.info(TAG, "changeVoicemailSwitch to voicemail $isVoicemailActive")
                // The flag is saved before any routing reset; if this save fails, neither the
                // routing nor the view changes.
                interactor.setVoicemailEnabled(isVoicemailActive)
                // When voicemail is turned off, each routing that points to voicemail is reset to
                // default. Busy routing is checked first, then incoming routing.
                if (!isVoicemailActive) {
                    // Only an exact match on the stored title is reset. For example, a value equal
                    // to BUSY_VOICEMAIL.title becomes DEFAULT_ROUTING.title, and any other value
                    // is kept.
                    if (interactor.getBusyHandling() == RoutingOptionsNames.BUSY_VOICEMAIL.title)  {
                        interactor.setBusyHandling(RoutingOptionsNames.DEFAULT_ROUTING.title)
                    }
                    if (interactor.getRoutingOption() == RoutingOptionsNames.INCOMING_CALL_VOICEMAIL.title) {
                        interactor.setRoutingOption(RoutingOptionsNames.DEFAULT_ROUTING.title)
                    }
                }
                // The view changes only after every write above has succeeded.
                updateViews(isVoicemailActive)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    override fun setView(view : VoicemailSettingsView) {
        this.view = view
    }

    override fun openVoicemailGreetings() {
        this.router.openVoicemailGreetingsList()
    }

    /**
     * Active and inactive voicemail show and hide separate settings. Before setView, nothing happens.
     */
    fun updateViews(voicemailIsActive: Boolean) {
        // Both branches set the same five controls, so the switch and its dependent settings never
        // disagree.
        view?.let{ voicemailView ->
            if (voicemailIsActive) {
                voicemailView.switchVoicemailOn()
                voicemailView.showActiveAfterButton()
                voicemailView.showWaitTime()
                voicemailView.showGreetingsButton()
                voicemailView.showGreetingsType()
            } else {
                voicemailView.switchVoicemailOff()
                voicemailView.hideActiveAfterButton()
                voicemailView.hideWaitTime()
                voicemailView.hideGreetingsButton()
                voicemailView.hideGreetingsType()
            }
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread through a queue, so the poster does not
     * wait for the view update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCustomGreetingEnabled(event: CustomGreetingSwitchedEvent) {
        val toggle = event.value
        AppLogger.info(TAG, "onCustomGreetingEnabled: $toggle")
        if (toggle) {
            view?.showCustomGreeting()
        } else {
            view?.showDefaultGreeting()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVoicemailEnabled(event: VoicemailEnabledEvent) {
        val toggle = event.flag
        AppLogger.info(TAG, "onVoicemailEnabled: $toggle")
        // Goes through updateViews, so an outside change looks the same as a local switch.
        updateViews(toggle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVoicemailTimeoutUpdated(event: VoicemailTimeoutUpdatedEvent) {
        val newValue = event.x
        AppLogger.info(TAG, "VoicemailTimeoutUpdated: $newValue")
        view?.setWaitTimeText(newValue)
    }
}
