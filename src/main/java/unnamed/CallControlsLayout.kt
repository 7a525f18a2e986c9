/*
 * Base layout for a row of speaker, mute and menu buttons on a call screen, where subclasses
 * decide how listeners attach. The three button fields stay null until onFinishInflate looks them
 * up, and every setter goes through a safe call, so calls made earlier, or with a button missing
 * from the layout, do nothing.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.CircleCheckableButton

abstract class CallControlsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var speakerButton: CircleCheckableButton? = null
    var muteButton: CircleCheckableButton? = null
    var menuButton: CircleCheckableButton? = null
    /**
     * Prefix for the mute button's WearML description while its label is shown; it is resolved
     * once, at construction.
     */
    val wearMLDirective: String = resources.getString(R.string.res_WearML_CircleCheckableButton)

    public override fun onFinishInflate() {
        super.onFinishInflate()
        speakerButton = findViewById(R.id.btn_speaker)
        muteButton = findViewById(R.id.btn_mute)
        menuButton = findViewById(R.id.btn_menu)
    }

    abstract fun setListeners(listener: CircleCheckableButton.EventListener)

    open fun setMuteButtonVisible(visible: Boolean) {
        muteButton?.setVisible(visible)
    }

    /**
     * The description is a prefix plus the toggle-mute text: wearMLDirective when the label is
     * visible, and the hide-label string otherwise.
     */
    open fun setMuteButtonLabelVisibility(visible: Boolean) {
        if (visible)
        {
            muteButton?.setWearMLDescription(wearMLDirective +
                    resources.getString(R.string.res_RealwearCallControlToggleMute))
        }
        else
        {
            muteButton?.setWearMLDescription(resources.getString(R.string.res_WearML_HideMuteLabel) +
                    resources.getString(R.string.res_RealwearCallControlToggleMute))
        }
    }

    fun setSpeakerButtonVisible(visible: Boolean) {
        speakerButton?.setVisible(visible)
    }

    fun setMenuButtonEnabled(enabled: Boolean) {
        menuButton?.isEnabled = enabled
    }

    fun setSpeakerButtonActive(active: Boolean) {
        speakerButton?.setChecked(active)
    }

    fun setMuteButtonChecked(checked: Boolean) {
        // Icon and checked state change together, so the active-mute drawable tracks the checked
        // state.
        val resId = if (checked) R.drawable.ic_icon_call_stage_mute_active else R.drawable.ic_icon_call_stage_mute
        muteButton?.setIconDrawable(resId)
        muteButton?.setChecked(checked)
    }

    fun setToolbarItemClickListener(toolbarItemClickListener: CircleCheckableButton.EventListener) {
        setListeners(toolbarItemClickListener)
    }

    /**
     * Mute and speaker are shown or hidden together, and the mute half goes through the
     * overridable setMuteButtonVisible.
     */
    fun setAudioSupport(supportAudio: Boolean) {
        setMuteButtonVisible(supportAudio)
        setSpeakerButtonVisible(supportAudio)
    }
}
