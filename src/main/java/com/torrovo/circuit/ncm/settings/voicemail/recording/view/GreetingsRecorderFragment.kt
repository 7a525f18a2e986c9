/*
 * Hosts the screen for recording, naming, saving and configuring a voicemail greeting, acting as a
 * thin view layer over GreetingsRecorderVM. The view model's factory is built in onAttach from the
 * application's component. The fragment then forwards clicks, switch changes, focus loss and
 * permission results to the view model. Updates flow back through LiveData observers created in
 * onViewCreated, each given this fragment, which exposes the binding and the two suppression flags
 * publicly. The binding exists only between onCreateView and onDestroyView.
 */
package com.torrovo.circuit.ncm.settings.voicemail.recording.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.fragment.app.viewModels

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.settings.voicemail.recording.viewmodel.GreetingsRecorderVM

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.AppLogger
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionFragment
import unnamed.CustomGreetingConfig
import unnamed.DiscardGreetingDialogFragment
import unnamed.GreetingsHintColorObserver
import unnamed.GreetingsMessageConsumer
import unnamed.GreetingsPlayerObserver
import unnamed.GreetingsRecorderBinding
import unnamed.GreetingsRecorderObserver
import unnamed.GreetingsStateObserver
import unnamed.VoicemailGreetingDialog
import unnamed.hasRecordAudioPermission
import unnamed.hasWriteStoragePermission
import unnamed.isRecordAudioPermissionGranted
import unnamed.isWriteStoragePermissionGranted
import unnamed.requestPermissionsIfNeeded
import unnamed.showPermissionDialog
import unnamed.showRecordAudioPermissionDialog

/**
 * Also serves as the discard callback, so onGoBackConfirmed receives the confirmation and hands it
 * to the view model.
 */
class GreetingsRecorderFragment : BaseExtensionFragment(), DiscardGreetingDialogFragment.DiscardGreetingCallback {
    /**
     * Set in onAttach; reading viewModel before that fails, because the viewModels lambda reads
     * this lateinit field.
     */
    private lateinit var viewModelFactory: GreetingsRecorderVM.ViewModelFactory
    /**
     * Scoped to the fragment, so it outlives view recreation; this is why onCreateView initialises
     * it only when there is no saved state.
     */
    val viewModel: GreetingsRecorderVM by viewModels { viewModelFactory }

    /**
     * Throws IllegalArgumentException when read outside the onCreateView to onDestroyView window,
     * since _binding is null there.
     */
    val binding get() = requireNotNull(_binding)
    /**
     * While true, OnSwitchIsActiveCheckChangeListener only logs checked changes and does not
     * forward them; public so code outside the fragment can set it.
     */
    @JvmField val isActiveListenerSuppressed = AtomicBoolean(false)
    /**
     * While true, OnSwitchGreetingOnlyCheckChangeListener only logs checked changes and does not
     * forward them.
     */
    @JvmField val isGreetingOnlyListenerSuppressed = AtomicBoolean(false)
    private var _binding: GreetingsRecorderBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An application context that is not a CircuitApplication, including null, ends in a
        // ClassCastException naming both the expected and the actual type.
        val applicationContext = context.applicationContext
        ((applicationContext as? CircuitApplication)?.let { application ->
            viewModelFactory = GreetingsRecorderVM.ViewModelFactory(application.appComponent.greetingsRecorderVmProvider)
        } ?: throw ClassCastException(
            "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}"
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The download and delete items are inflated only when the config carries a file id;
        // without one, this fragment adds nothing to the menu.
        viewModel.config.fileId?.let { _ ->
            inflater.inflate(R.menu.menu_voicemail_recording, menu)

            menu.findItem(R.id.voicemail_custom_greeting_download)?.setOnMenuItemClickListener {
                // A false return is taken as the permission already being held; otherwise
                // onRequestPermissionsResult calls downloadGreeting again once the user answers.
                if (!requestPermissionsIfNeeded(this@GreetingsRecorderFragment, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST, R.string.res_PermissionsWriteExternalStorage)) {
                    viewModel.storagePermissionGranted = true
                }

                // Runs on every click, whether or not a permission request is still pending.
                viewModel.downloadGreeting()
                true
            }

            menu.findItem(R.id.voicemail_custom_greeting_delete)?.setOnMenuItemClickListener {
                // Re-reads the id at click time, so if the config's file id has become null,
                // nothing is deleted.
                viewModel.config.fileId?.let { id ->
                    viewModel.onDeleteGreeting(id)
                }
                true
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = GreetingsRecorderBinding.inflate(inflater)
        // Only on first creation: a config passed under CUSTOM_GREETING_CONFIG is loaded, and a
        // new recording is started if it or the arguments are missing.
        if (savedInstanceState == null) {
            arguments?.getParcelable<CustomGreetingConfig>("CUSTOM_GREETING_CONFIG")?.also { config ->
                viewModel.setCustomGreetingConfig(config)
            } ?: viewModel.initNewRecording()
        }
        // Restore data from previous instance state
        savedInstanceState?.let { bundle ->
            bundle.getString(SAVE_GREETING_NAME)?.let { name ->
                AppLogger.debug(TAG, "Found greeting name $name")
                // The restored name goes into both the field and the view model, so the two agree
                // before the observers attach.
                binding.voicemailCustomGreetingName.setText(name)
                viewModel.onGreetingNameChanged(name)
            }
        }
        // A default device gives the default-device title, and onViewCreated then hides the
        // custom-greeting controls.
        val titleId = if (viewModel.hasDefaultDevice()) R.string.res_DefaultDeviceLabel else R.string.res_VoicemailCustomGreeting
        setActionBarStyle(BackActionBarConfig(requireContext(), titleId))
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        val isCustomGreeting = !viewModel.hasDefaultDevice()

        // Each custom-greeting control below is shown only when there is no default device; the
        // save button starts hidden either way.
        binding.voicemailGreetingIsRecordingOnlyComplete.visibility = if (isCustomGreeting) View.VISIBLE else View.GONE
        binding.voicemailSettingsGreetingPlayerRecorder.visibility =
            if (isCustomGreeting) View.VISIBLE else View.GONE

        binding.voicemailNewRecording.setTextColor(requireContext().getColor(R.color.charcoal25))
        binding.voicemailNewRecording.visibility = if (isCustomGreeting) View.VISIBLE else View.GONE
        binding.voicemailCustomGreetingName.visibility = if (isCustomGreeting) View.VISIBLE else View.GONE
        binding.voicemailCustomGreetingNameHeading.visibility = if (isCustomGreeting) View.VISIBLE else View.GONE

        binding.voicemailSaveRecording.setTextColor(requireContext().getColor(R.color.green))
        binding.voicemailSaveRecording.visibility = View.GONE
        binding.voicemailGreetingRecordingButton.setOnClickListener {
            // The record-audio permission is checked only when starting from Idle; in any other
            // state the click goes straight to toggling.
            if (viewModel.state.value is GreetingsRecorderVM.PlayerState.Idle) {
                if (!requestPermissionsIfNeeded(
                        this@GreetingsRecorderFragment,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        RECORD_AUDIO_PERMISSION_REQUEST,
                        R.string.res_PermissionsRecordAudio
                    )
                ) {
                    viewModel.recordAudioPermissionGranted = true
                }
            }

            // Called on every click; if a permission request was launched,
            // onRequestPermissionsResult toggles again after the answer.
            viewModel.toggleRecording()
        }

        binding.voicemailNewRecording.setOnClickListener {
            // Discards first, so the old recording is cleared before the new one is set up.
            viewModel.discardRecording()
            viewModel.initNewRecording()
        }

        binding.voicemailSaveRecording.setOnClickListener {
            // The name is pushed before saving, so a name typed while the field still has focus is
            // saved too.
            viewModel.updateGreetingName(binding.voicemailCustomGreetingName.text.toString())
            viewModel.saveRecording()
        }

        binding.voicemailGreetingIsActive.setOnCheckedChangeListener(OnSwitchIsActiveCheckChangeListener())
        binding.voicemailGreetingIsRecordingOnly.setOnCheckedChangeListener(OnSwitchGreetingOnlyCheckChangeListener())

        binding.voicemailCustomGreetingName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Losing focus commits the name through both view-model calls.
                val name = binding.voicemailCustomGreetingName.text.toString()
                viewModel.onGreetingNameChanged(name)
                viewModel.updateGreetingName(name)
            }
        }

        // ConsumeTouchListener keeps the slider display-only, so drags cannot move it.
        binding.voicemailGreetingRecordingSlider.setOnTouchListener(ConsumeTouchListener)

        with(viewModel) {
            state.observe(viewLifecycleOwner, GreetingsRecorderObserver(this@GreetingsRecorderFragment))
            playerLive.observe(viewLifecycleOwner, GreetingsPlayerObserver(this@GreetingsRecorderFragment))
            // Several LiveData share GreetingsStateObserver and GreetingsMessageConsumer, told
            // apart by the number passed with the fragment. All observers are bound to
            // viewLifecycleOwner, so they stop before _binding is cleared.
            greetingsMessageLive.observe(viewLifecycleOwner, GreetingsStateObserver(2, this@GreetingsRecorderFragment))
            messageResIdLive.observe(viewLifecycleOwner, GreetingsMessageConsumer(0, this@GreetingsRecorderFragment))
            loadingLive.observe(viewLifecycleOwner, GreetingsStateObserver(3, this@GreetingsRecorderFragment))
            saveRecordingLive.observe(viewLifecycleOwner, GreetingsStateObserver(4, this@GreetingsRecorderFragment))
            recordStartTimeLive.observe(viewLifecycleOwner, GreetingsStateObserver(5, this@GreetingsRecorderFragment))
            recordTimeLive.observe(viewLifecycleOwner, GreetingsStateObserver(6, this@GreetingsRecorderFragment))
            recordTegsMessageLive.observe(viewLifecycleOwner, GreetingsMessageConsumer(1, this@GreetingsRecorderFragment))
            isActiveLive.observe(viewLifecycleOwner, GreetingsStateObserver(0, this@GreetingsRecorderFragment))
            errorColorLive.observe(viewLifecycleOwner, GreetingsHintColorObserver(this@GreetingsRecorderFragment))
            noRecordingLive.observe(viewLifecycleOwner, GreetingsStateObserver(1, this@GreetingsRecorderFragment))
        }
    }

    override fun refresh() {
        // Commits the typed name before navigating back, so the home button keeps an edit made
        // without leaving the field.
        viewModel.updateGreetingName(binding.voicemailCustomGreetingName.text.toString())
        viewModel.navigateBack()
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
        // After this, reading binding throws until onCreateView runs again.
        _binding = null
    }

    override fun onGoBackConfirmed() {
        // Discard confirmation is handled entirely by the view model.
        viewModel.onDiscardConfirmed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            refresh()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null text writes no bundle entry, so onCreateView restores no name.
        val name = binding.voicemailCustomGreetingName.text
        name?.let {
            outState.putString(SAVE_GREETING_NAME, name.toString())
            AppLogger.warning(TAG, "Saved greeting name $name")
        }
    }

    override fun onStart() {
        super.onStart()

        (parentFragmentManager.findFragmentByTag("ABORT_RECORDING_DIALOG") as? VoicemailGreetingDialog)
            ?.listener = this.viewModel
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            RECORD_AUDIO_PERMISSION_REQUEST -> {
                // Granted per the result arrays, or denied there but held per a fresh check, both
                // set the flag; only a permission that is truly missing shows the explanation
                // dialog.
                if (!isRecordAudioPermissionGranted(permissions, grantResults)) {
                    if (!hasRecordAudioPermission(this@GreetingsRecorderFragment.requireContext())) {
                        this@GreetingsRecorderFragment.requireContext().showRecordAudioPermissionDialog()
                    } else {
                        viewModel.recordAudioPermissionGranted = true
                    }
                } else {
                    viewModel.recordAudioPermissionGranted = true
                }
                // Runs in every branch, including after the denial dialog, leaving the view model
                // to act on recordAudioPermissionGranted.
                viewModel.toggleRecording()
            }

            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST -> {
                if (!isWriteStoragePermissionGranted(permissions, grantResults)) {
                    if (!hasWriteStoragePermission(this@GreetingsRecorderFragment.requireContext())) {
                        val context = this@GreetingsRecorderFragment.requireContext()
                        context.showPermissionDialog(context.getString(R.string.res_PermissionsWriteExternalStorage))
                    } else {
                        viewModel.storagePermissionGranted = true
                    }
                } else {
                    viewModel.storagePermissionGranted = true
                }
                // Runs in every branch, as in the record-audio case, with storagePermissionGranted
                // deciding the outcome.
                viewModel.downloadGreeting()
            }
            else -> {}
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    internal inner class OnSwitchIsActiveCheckChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            AppLogger.debug(TAG, "OnSwitchIsActiveCheckChangeListener voicemail isActive $isChecked")
            // While the flag is set, the change is only logged; otherwise the new state is sent
            // along with the currently typed name.
            if (isActiveListenerSuppressed.get().not()) {
                viewModel.updateGreetingIsActiveState(
                    isChecked,
                    binding.voicemailCustomGreetingName.text.toString()
                )
            }
        }
    }

    internal inner class OnSwitchGreetingOnlyCheckChangeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            AppLogger.debug(TAG, "OnSwitchGreetingOnlyCheckChangeListener greetingOnly $isChecked")
            // Same gating as the is-active switch, using isGreetingOnlyListenerSuppressed.
            if (isGreetingOnlyListenerSuppressed.get().not()) {
                viewModel.updateGreetingNoRecordingState(
                    isChecked,
                    binding.voicemailCustomGreetingName.text.toString()
                )
            }
        }
    }

    companion object {
        private const val TAG = "GreetingsRecorderFragment"
        private const val SAVE_GREETING_NAME = "SAVE_GREETING_NAME"
        /**
         * Request codes matched in onRequestPermissionsResult; any other code is passed to the
         * superclass only.
         */
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1
        private const val RECORD_AUDIO_PERMISSION_REQUEST = 2

        // Swallows all touches so the slider cannot be dragged by the user
        private object ConsumeTouchListener: View.OnTouchListener {
            /**
             * Returning true marks every event as handled, so the view's own touch handling never
             * runs.
             */
            override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
        }
    }
}
