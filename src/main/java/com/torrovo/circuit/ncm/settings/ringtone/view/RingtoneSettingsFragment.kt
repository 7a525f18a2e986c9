/*
 * Shows a settings screen with fourteen ringtone radio buttons and keeps them in step with a view
 * model. onAttach must run before the view model is first read, because the lazy viewModels
 * delegate calls the factory built there. onViewCreated sends each button click through one shared
 * listener, which maps the button id to a Ringtone and passes it to the view model. The view
 * model's selectedRingtone comes back through an observer that checks the matching button, and its
 * error messages are shown as toasts.
 */
package com.torrovo.circuit.ncm.settings.ringtone.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.ringtone.RingtoneSettingsVM
import com.torrovo.circuit.ncm.settings.ringtone.data.Ringtone
import unnamed.AppLogger
import unnamed.BaseExtensionFragment
import unnamed.ToastMessageConsumer
import unnamed.viewFinder

class RingtoneSettingsFragment : BaseExtensionFragment() {

    /**
     * Typed as View and cast to RadioGroup in the observer, so the layout element with this id
     * must be a RadioGroup or the cast throws.
     */
    private val radioGroup: View by viewFinder().bindView(R.id.ringtone_choosing_group)
    /**
     * One instance serves all fourteen buttons and tells them apart by view id.
     */
    private val clickListener = RingtoneClickListener()

    /**
     * Used only to attach the click listener; each id must exist in the inflated layout, since the
     * lookup result is used without a null check.
     */
    private val radioButtonIds = listOf(
        R.id.radio_button_ringtone_1,
        R.id.radio_button_ringtone_2,
        R.id.radio_button_ringtone_3,
        R.id.radio_button_ringtone_4,
        R.id.radio_button_ringtone_5,
        R.id.radio_button_ringtone_6,
        R.id.radio_button_ringtone_7,
        R.id.radio_button_ringtone_8,
        R.id.radio_button_ringtone_9,
        R.id.radio_button_ringtone_10,
        R.id.radio_button_ringtone_11,
        R.id.radio_button_ringtone_12,
        R.id.radio_button_ringtone_13,
        R.id.radio_button_ringtone_14
    )

    /**
     * Assigned in onAttach; reading viewModel before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ringtoneSettingsVMFactory: RingtoneSettingsVM.ViewModelFactory
    /**
     * The factory lambda runs only when the fragment's ViewModelStore holds no instance yet, so a
     * configuration change reuses the existing view model.
     */
    private val viewModel: RingtoneSettingsVM by viewModels { ringtoneSettingsVMFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((context.applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.name}. Actual is ${context.applicationContext?.javaClass?.canonicalName}")).appComponent)
            .let {
                // The application context must be a CircuitApplication, or a ClassCastException
                // naming the actual class is thrown; its appComponent supplies the provider the
                // factory wraps.
                ringtoneSettingsVMFactory = RingtoneSettingsVM.ViewModelFactory(it.ringtoneSettingsVmProvider)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_ringtone_settings, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info("RingtoneSettingsFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("RingtoneSettingsFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        for (id in radioButtonIds) {
            view.findViewById<View>(id).setOnClickListener(clickListener)
        }

        // Both observers use the fragment itself as lifecycle owner, so delivery follows the
        // fragment's lifecycle rather than the view's.
        viewModel.errorMessage.observe(
            this,
            ToastMessageConsumer(this)
        )

        // RadioGroup.check unchecks the previously checked button, so one button stays checked;
        // for example, Ringtone5 checks radio_button_ringtone_5.
        viewModel.selectedRingtone.observe(this, { selectedRingtone ->
            val group = radioGroup as RadioGroup
            when (selectedRingtone) {
                Ringtone.Ringtone1 -> group.check(R.id.radio_button_ringtone_1)
                Ringtone.Ringtone2 -> group.check(R.id.radio_button_ringtone_2)
                Ringtone.Ringtone3 -> group.check(R.id.radio_button_ringtone_3)
                Ringtone.Ringtone4 -> group.check(R.id.radio_button_ringtone_4)
                Ringtone.Ringtone5 -> group.check(R.id.radio_button_ringtone_5)
                Ringtone.Ringtone6 -> group.check(R.id.radio_button_ringtone_6)
                Ringtone.Ringtone7 -> group.check(R.id.radio_button_ringtone_7)
                Ringtone.Ringtone8 -> group.check(R.id.radio_button_ringtone_8)
                Ringtone.Ringtone9 -> group.check(R.id.radio_button_ringtone_9)
                Ringtone.Ringtone10 -> group.check(R.id.radio_button_ringtone_10)
                Ringtone.Ringtone11 -> group.check(R.id.radio_button_ringtone_11)
                Ringtone.Ringtone12 -> group.check(R.id.radio_button_ringtone_12)
                Ringtone.Ringtone13 -> group.check(R.id.radio_button_ringtone_13)
                Ringtone.Ringtone14 -> group.check(R.id.radio_button_ringtone_14)
            }
        })
    }

    /**
     * Declared inner so onClick can reach the enclosing fragment's viewModel.
     */
    inner class RingtoneClickListener : android.view.View.OnClickListener {
        override fun onClick(v: View) {
            // Any id not in the fourteen branches falls back to Ringtone1; a click on
            // radio_button_ringtone_12 yields Ringtone12.
            val ringtone = when (v.id) {
                R.id.radio_button_ringtone_1 -> Ringtone.Ringtone1
                R.id.radio_button_ringtone_2 -> Ringtone.Ringtone2
                R.id.radio_button_ringtone_3 -> Ringtone.Ringtone3
                R.id.radio_button_ringtone_4 -> Ringtone.Ringtone4
                R.id.radio_button_ringtone_5 -> Ringtone.Ringtone5
                R.id.radio_button_ringtone_6 -> Ringtone.Ringtone6
                R.id.radio_button_ringtone_7 -> Ringtone.Ringtone7
                R.id.radio_button_ringtone_8 -> Ringtone.Ringtone8
                R.id.radio_button_ringtone_9 -> Ringtone.Ringtone9
                R.id.radio_button_ringtone_10 -> Ringtone.Ringtone10
                R.id.radio_button_ringtone_11 -> Ringtone.Ringtone11
                R.id.radio_button_ringtone_12 -> Ringtone.Ringtone12
                R.id.radio_button_ringtone_13 -> Ringtone.Ringtone13
                R.id.radio_button_ringtone_14 -> Ringtone.Ringtone14
                else -> Ringtone.Ringtone1
            }
            // This listener only reports the choice; the checked button is set by the
            // selectedRingtone observer.
            viewModel.onRingtoneChosen(ringtone)
        }
    }
}
