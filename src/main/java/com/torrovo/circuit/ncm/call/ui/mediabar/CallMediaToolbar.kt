/*
 * Builds a call control toolbar of circular checkable buttons and decides which of them show. The
 * constructor reads one visibility flag per button from XML attributes and inflates the child
 * layout. onFinishInflate then finds each button, wraps them in binding and applies the stored
 * flags. After that, callers toggle visibility, enabled and checked state and attach one shared
 * event listener, partly through accessors inherited from CallControlsLayout.
 */
package com.torrovo.circuit.ncm.call.ui.mediabar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.CircleCheckableButton
import unnamed.CallControlsLayout
import unnamed.StyleableAttrs
import unnamed.ToolbarCallBinding
import unnamed.setVisible

class CallMediaToolbar(context: Context, attrs: AttributeSet?) : CallControlsLayout(context, attrs, 0) {
    /**
     * Assigned only in onFinishInflate, which runs when this toolbar is itself inflated from XML.
     * Any setter reading binding throws if called earlier, or on a toolbar built purely in code.
     */
    lateinit var binding: ToolbarCallBinding

    /**
     * Captured from attributes before the buttons exist and applied once in onFinishInflate. Each
     * defaults to false, so with no attributes the add, ask and camera buttons start out GONE.
     */
    private var muteVisible = false
    /**
     * The only public flag, and the only one kept current later, by setAskButtonVisible.
     */
    var askVisible = false
    private var cameraVisible = false
    private var speakerVisible = false
    private var overflowVisible = false
    private var addParticipantVisible = false

    init {
        // Indices refer to the attributes of the CallMediaToolbar styleable
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CallMediaToolbar, 0, 0).apply {
            muteVisible = getBoolean(3, false)
            askVisible = getBoolean(2, false)
            cameraVisible = getBoolean(6, false)
            speakerVisible = getBoolean(5, false)
            overflowVisible = getBoolean(4, false)
            addParticipantVisible =
                getBoolean(1, false)
            // Releases the TypedArray, so every flag must be read before this call.
            recycle()
        }

        // Attaches the toolbar_call children here so onFinishInflate can find the buttons by ID.
        inflate(context, R.layout.toolbar_call, this)
    }

    fun setOverflowButtonVisible(visible: Boolean) {
        menuButton?.apply {
            setVisible(visible)
        }
    }

    /**
     * Sets the camera button's voice description to wearMLDirective followed by a label chosen by
     * state: true gives the stop-video string, false the start-video string.
     */
    private fun setWearMLVideoLabel(state: Boolean) {
        val label =
            StringBuilder(
                if (state) resources.getString(R.string.res_RealwearCallControlToggleStopVideo)
                else resources.getString(
                    R.string.res_RealwearCallControlToggleStartVideo
                )
            ).toString()

        binding.btnCamera.setWearMLDescription("${wearMLDirective}${label}")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each lookup fails at once with the missing ID's resource name instead of leaving a null
        // button in binding.
        val btnAddUser: CircleCheckableButton =
            findViewById(R.id.btn_add_user) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.btn_add_user)
                }"
            )
        val btnAsk: CircleCheckableButton =
            findViewById(R.id.btn_ask) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.btn_ask)
                }"
            )
        val btnCamera: CircleCheckableButton =
            findViewById(R.id.btn_camera) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.btn_camera)
                }"
            )
        val btnMenu: CircleCheckableButton =
            findViewById(R.id.btn_menu) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.btn_menu)
                }"
            )
        val btnMute: CircleCheckableButton =
            findViewById(R.id.btn_mute) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.btn_mute)
                }"
            )
        val btnSpeaker: CircleCheckableButton =
            findViewById(R.id.btn_speaker) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    resources.getResourceName(R.id.btn_speaker)
                }"
            )
        binding = ToolbarCallBinding(
            this,
            btnAddUser,
            btnAsk,
            btnCamera,
            btnMenu,
            btnMute,
            btnSpeaker,
            this
        )

        // Applies the flags read in init now that the buttons exist. Overflow and mute use the
        // inherited menuButton and muteButton accessors rather than binding.
        setOverflowButtonVisible(overflowVisible)

        setSpeakerButtonVisible(speakerVisible)
        setCameraButtonVisible(cameraVisible)
        setMuteButtonVisible(muteVisible)
        setAddParticipantButtonVisible(addParticipantVisible)
        setAskButtonVisible(askVisible)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
     */
    fun setAddParticipantButtonVisible(visible: Boolean) {
        binding.btnAddUser.apply {
            setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    fun setAskButtonVisible(visible: Boolean) {
        askVisible = visible

        binding.btnAsk.apply {
            setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    fun setCameraButtonEnable(enable: Boolean) {
        binding.btnCamera.setEnabled(enable)
    }

    fun setCameraButtonVisible(visible: Boolean) {
        binding.btnCamera.apply {
            setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Keeps the voice label in step with the checked state; checking the camera switches it to the
     * stop-video text.
     */
    fun setCameraChecked(checked: Boolean) {
        binding.btnCamera.setChecked(checked)
        setWearMLVideoLabel(checked)
    }

    fun setCameraEnabled(enabled: Boolean) {
        binding.btnCamera.isEnabled = enabled
    }

    /**
     * One listener serves every button. The three from binding are always wired, while mute,
     * speaker and menu go through nullable inherited accessors and are skipped when null.
     */
    override fun setListeners(listener: CircleCheckableButton.EventListener) {
        binding.btnAsk.setOnEventListener(listener)
        binding.btnCamera.setOnEventListener(listener)
        binding.btnAddUser.setOnEventListener(listener)
        muteButton?.setOnEventListener(listener)
        speakerButton?.setOnEventListener(listener)
        menuButton?.setOnEventListener(listener)
    }

    override fun setMuteButtonLabelVisibility(visibility: Boolean) =
        super.setMuteButtonLabelVisibility(visibility)

    /**
     * Nothing happens when the inherited muteButton is null.
     */
    override fun setMuteButtonVisible(visible: Boolean) {
        muteButton?.apply {
            setVisible(visible)
        }
    }
}
