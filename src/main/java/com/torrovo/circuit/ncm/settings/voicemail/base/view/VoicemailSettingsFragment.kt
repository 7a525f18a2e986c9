/*
 * Shows the voicemail settings screen and forwards its input to a presenter, which drives the
 * screen back through the VoicemailSettingsView methods below. onAttach checks the host activity
 * and application, builds the presenter from app-wide services and the activity's router, and
 * prepares the factory for a lazily created info-mode view model. onViewCreated registers the
 * fragment with the presenter and wires the switch and the two button rows. The start, stop and
 * resume callbacks are passed on to the presenter. The presenter and the factory are lateinit, so
 * every later callback relies on onAttach having run first.
 */
package com.torrovo.circuit.ncm.settings.voicemail.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.activities.VoicemailSettingsActivity
import com.torrovo.circuit.ncm.settings.voicemail.base.presentation.VoicemailSettingsPresenter
import com.torrovo.circuit.ncm.settings.voicemail.infomode.VoicemailInfoModeVM
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionFragment
import unnamed.IVoicemailSettingsPresenter
import unnamed.VoicemailSettingsView
import unnamed.VoicemailSettingsRouter
import unnamed.EventBusWrapper
import unnamed.RouterHolder
import unnamed.VoicemailCoroutineRepository
import unnamed.bindView

class VoicemailSettingsFragment : BaseExtensionFragment(), VoicemailSettingsView {

    val voicemailActiveAfterButtonLayout: LinearLayout by bindView(R.id.voicemail_active_after_complete)
    val voicemailGreetingsButtonLayout: LinearLayout by bindView(R.id.voicemail_greeting_complete)
    val voicemailSwitcher: SwitchCompat by bindView(R.id.voicemail_switcher)
    val voicemailWaitTime: TextView by bindView(R.id.voicemail_wait_time)
    val voicemailGreetingsType: TextView by bindView(R.id.voicemail_greeting_type)

    /**
     * Assigned at the end of onAttach and read only when voicemailInfoModeVM is first accessed, in
     * onResume, so it is set by then.
     */
    lateinit var voicemailInfoModeVMFactory: VoicemailInfoModeVM.InfoModeViewModelFactory
    private val voicemailInfoModeVM by viewModels<VoicemailInfoModeVM> { voicemailInfoModeVMFactory }

    /**
     * Assigned in onAttach. Any use before that, such as a click or lifecycle call on an
     * unattached fragment, throws UninitializedPropertyAccessException.
     */
    lateinit var vmPresenter: IVoicemailSettingsPresenter

    /**
     * Inner so it can reach vmPresenter and voicemailSwitcher. It fires for user toggles and also
     * for programmatic changes made through switchVoicemailOn and switchVoicemailOff.
     */
    inner class SwitchCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Only the voicemail switch is handled, and any other button passed in is ignored.
            when(buttonView) {
                voicemailSwitcher -> {
                    AppLogger.debug(TAG, "OnSwitchCheckListener voicemail $isChecked")
                    vmPresenter.onVoicemailSwitch(isChecked)
                }
            }
        }
    }

    /**
     * Index 0 opens the active-after dialog and 1 calls openVoicemailGreetings; any other index throws
     * NullPointerException on click.
     */
    private class ButtonClickListener(private val index: Int, private val fragment: VoicemailSettingsFragment) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when(index) {
                0 -> {
                    fragment.vmPresenter.startVoicemailSettingsSelectActiveAfterDialog()
                }
                1 -> {
                    fragment.vmPresenter.openVoicemailGreetings()
                }
                else -> {
                    throw NullPointerException();
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        AppLogger.info(TAG, "OnCreate VoicemailSettingsActivity")

        val activity = this.activity
        // The null check comes inside the type check, so a missing activity gives the
        // NullPointerException and a wrong type gives the ClassCastException.
        if (activity !is VoicemailSettingsActivity) {
            if (activity == null) throw NullPointerException("Can't get activity")
            throw ClassCastException("${activity.javaClass.simpleName} don't extend VoicemailSettingsGreetingActivity.");
        }

        val applicationContext = activity.applicationContext
        // After this check, smart-casting gives access to appComponent on the next lines.
        if (applicationContext !is CircuitApplication) {
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}");
        }

        val component: AppComponent = applicationContext.appComponent
        val provider: AppComponent = component.self
        
        // The host activity must also implement VoicemailSettingsRouter, otherwise this cast throws.
        val routerHolder: RouterHolder = RouterHolder(activity as VoicemailSettingsRouter);

        val voicemailInfoModeComponent = AppComponent.VoicemailInfoModeComponent(provider, null);

        val eventBus: EventBusWrapper = provider.getEventBusWrapper()

        // The repository wraps the voicemail service and the mobile telephony settings service,
        // and it is handed to the presenter as its data source.
        val voicemailInteractorI = VoicemailCoroutineRepository(provider.getVoicemailSvc(), provider.getMobileTelephonySettingsService());

        val coroutineScope = provider.coroutineScope()


        // The presenter gets the event bus, repository, activity router and the app-wide coroutine
        // scope, and a new one is built on each attach.
        vmPresenter = VoicemailSettingsPresenter(
            eventBus,
            voicemailInteractorI,
            routerHolder.router,
            coroutineScope
        );

        // The subcomponent creates its view model provider on first use and caches it
        var voicemailInfoModeVmProvider = voicemailInfoModeComponent.voicemailInfoModeVmProvider
        if (voicemailInfoModeVmProvider == null) {
            voicemailInfoModeVmProvider = AppComponent.VoicemailInfoModeComponent.VoicemailInfoModeProvider<VoicemailInfoModeVM>(
                provider,
                voicemailInfoModeComponent,
                0
            )
            voicemailInfoModeComponent.voicemailInfoModeVmProvider = voicemailInfoModeVmProvider
        }

        // The factory captures the cached or newly created provider. The viewModels delegate
        // creates the view model from it on first access and keeps it for the fragment's lifetime.
        voicemailInfoModeVMFactory = VoicemailInfoModeVM.InfoModeViewModelFactory(voicemailInfoModeVmProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_voicemail_settings, container, false)
        // The action bar is styled with a back button and the voicemail title each time the view
        // is created.
        setActionBarStyle(BackActionBarConfig(requireContext(), R.string.res_VoicemailTab))
        return view
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is resumed before the info-mode view model is notified.
        vmPresenter.onResume()
        voicemailInfoModeVM.onResumeHappened()
    }

    override fun onStart() {
        super.onStart()
        vmPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        vmPresenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the view before any listener is attached. So any switch change it
        // makes synchronously inside setView does not reach onVoicemailSwitch.
        vmPresenter.setView(this)
        this@VoicemailSettingsFragment.voicemailSwitcher.setOnCheckedChangeListener(SwitchCheckListener())
        // The index picks the action in ButtonClickListener: 0 for the active-after dialog and 1
        // for greetings.
        voicemailActiveAfterButtonLayout.setOnClickListener(ButtonClickListener(0, this))
        voicemailGreetingsButtonLayout.setOnClickListener(ButtonClickListener(1,this))

    }

    override fun showCustomGreeting() {
        voicemailGreetingsType.text = getString(R.string.res_VmCustomGreetingCustom)
    }

    override fun switchVoicemailOff() {
        // Setting isChecked fires SwitchCheckListener only when the state actually changes, which
        // then calls vmPresenter.onVoicemailSwitch(false).
        voicemailSwitcher.isChecked = false;
    }

    override fun switchVoicemailOn() {
        // As in switchVoicemailOff, a real state change here calls vmPresenter.onVoicemailSwitch(true).
        voicemailSwitcher.isChecked = true;
    }

    override fun hideActiveAfterButton() {
        voicemailActiveAfterButtonLayout.visibility = View.GONE
    }

    override fun showWaitTime() {
        voicemailWaitTime.visibility = View.VISIBLE
    }

    override fun hideWaitTime() {
        voicemailWaitTime.visibility = View.GONE
    }

    override fun hideGreetingsType() {
        voicemailGreetingsType.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun setWaitTimeText(seconds: Int) {
            voicemailWaitTime.text =
                "$seconds ${getString(R.string.res_sec)}"
    }

    override fun showActiveAfterButton() {
        voicemailActiveAfterButtonLayout.visibility = View.VISIBLE
    }

    override fun showGreetingsButton() {
        voicemailGreetingsButtonLayout.visibility = View.VISIBLE
    }

    override fun showDefaultGreeting() {
        voicemailGreetingsType.text = getString(R.string.res_DefaultDeviceLabel)
    }

    override fun hideGreetingsButton() {
        voicemailGreetingsButtonLayout.visibility = View.GONE
    }

    override fun showGreetingsType() {
        voicemailGreetingsType.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Log tag shared by the lifecycle logs and SwitchCheckListener.
         */
        private const val TAG = "VoicemailSettingsFragment"
    }

}
