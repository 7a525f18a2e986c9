/*
 * Shows a single-choice dialog of incoming call routing targets and reports the picked one to a
 * RoutingListener. newInstance packs DialogArgs into the fragment arguments, and onCreateDialog
 * reads them back. It then fills options with the default entry plus each enabled target and
 * checks the entry matching selectedRouting. The dialog lists labels in map insertion order, and
 * itemClickListener maps the clicked index back through that same order.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames

class RoutingOptionsDialog : BaseDialogFragment() {

    /**
     * One callback per option; with a null listener a click only dismisses the dialog.
     */
    interface RoutingListener {
        fun onDeskphone()
        fun onCircuitClient()
        fun onVoicemail()
        fun onAlternativeNumber()
        fun onDefaultRouting()
        fun onBusySignal()
    }

    /**
     * Label-to-selected map. mutableMapOf keeps insertion order, so a key's position equals the
     * index the dialog reports on click.
     */
    val options = mutableMapOf<CharSequence, Boolean>()
    var listener: RoutingListener? = null
    var busySignalEnabled = false
    var deskphoneEnabled = false
    var circuitClientEnabled = false
    var alternativeNumberEnabled = false
    var voicemailEnabled = false

    /**
     * Holds a RoutingOptionsNames title and is compared against titles, not labels.
     */
    var selectedRouting = RoutingOptionsNames.DEFAULT.title;

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Keys must match those written in newInstance; a missing key leaves the flag false or the
        // routing DEFAULT.
        arguments?.apply {
            busySignalEnabled = getBoolean("busy_signal_key", false)
            deskphoneEnabled = getBoolean("deskphone_key", false)
            circuitClientEnabled = getBoolean("circuit_client", false)
            alternativeNumberEnabled = getBoolean("alternative_number_key", false)
            voicemailEnabled = getBoolean("voicemail_key", false)
            selectedRouting = getString("selected_routing_option", RoutingOptionsNames.DEFAULT.title)
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.res_SendIncomingCallsTo))

        // The default entry is always added and counts as selected for either the DEFAULT or the
        // DEFAULT_ROUTING title.
        options[getString(R.string.res_BusyHandling_DefaultRouting)] =
            matchesSelectedRouting(RoutingOptionsNames.DEFAULT, RoutingOptionsNames.DEFAULT_ROUTING)

        if (busySignalEnabled) {
            options[getString(R.string.res_BusyHandling_BusySignal)] =
                matchesSelectedRouting(RoutingOptionsNames.BUSY_SIGNAL)
        }

        if (deskphoneEnabled) {
            options[getString(R.string.res_Deskphone)] =
                matchesSelectedRouting(RoutingOptionsNames.DESK_PHONE)
        }

        if (circuitClientEnabled) {
            options[getString(R.string.res_CircuitClient)] =
                matchesSelectedRouting(RoutingOptionsNames.CIRCUIT_CLIENT)
        }

        // One voicemail entry stands for both the incoming-call and the busy voicemail names.
        if (voicemailEnabled) {
            options[getString(R.string.res_BusyHandling_Voicemail)] =
                matchesSelectedRouting(RoutingOptionsNames.INCOMING_CALL_VOICEMAIL, RoutingOptionsNames.BUSY_VOICEMAIL)
        }

        if (alternativeNumberEnabled) {
            options[getString(R.string.res_BusyHandling_AlternativeNumber)] =
                matchesSelectedRouting(RoutingOptionsNames.ALTERNATIVE_NUMBER, RoutingOptionsNames.BUSY_ALTERNATIVE_NUMBER)
        }

        val strOptions = options.keys.toTypedArray()
        val values = options.values
        // For example, options Default=false, Deskphone=true gives 1; if no value is true this is
        // -1, and the dialog falls back to index 0.
        val checkItem = values.indexOf(true)

        // Check the selected option, or the first one when none matches
        builder.setSingleChoiceItems(strOptions, if (checkItem == -1 && options.isNotEmpty()) 0 else checkItem, itemClickListener)

        // Cancel dismisses without calling the listener.
        builder.setNegativeButton(getString(R.string.res_Cancel)) { _, _ -> dismissInternal(false, false) }

        return builder.create()
    }

    /**
     * True when selectedRouting equals the title of any given name; with no names it returns
     * false.
     */
    fun matchesSelectedRouting(vararg namess: RoutingOptionsNames): Boolean {
        val list = mutableListOf<String>()
        namess.forEach { list.add(it.title) }
        return list.contains(selectedRouting)
    }

    /**
     * The label is compared by equality with freshly fetched strings, so it must match the string
     * used as the key in onCreateDialog.
     */
    val itemClickListener = DialogInterface.OnClickListener { _, which ->
        when (options.keys.toList()[which]) {
            getString(R.string.res_BusyHandling_DefaultRouting) -> {
                listener?.onDefaultRouting()
                dismissInternal(false, false)
            }
            getString(R.string.res_Deskphone) -> {
                listener?.onDeskphone()
                dismissInternal(false, false)
            }
            getString(R.string.res_CircuitClient) -> {
                listener?.onCircuitClient()
                dismissInternal(false, false)
            }
            getString(R.string.res_BusyHandling_Voicemail) -> {
                listener?.onVoicemail()
                dismissInternal(false, false)
            }
            getString(R.string.res_BusyHandling_AlternativeNumber) -> {
                listener?.onAlternativeNumber()
                dismissInternal(false, false)
            }
            getString(R.string.res_BusyHandling_BusySignal) -> {
                listener?.onBusySignal()
                dismissInternal(false, false)
            }
        }
    }

    /**
     * Mutable holder filled by the newInstance lambda; unset fields stay false, with routing
     * DEFAULT.
     */
    class DialogArgs() {
        var busySignalEnabled: Boolean = false
        var deskphoneEnabled: Boolean = false
        var circuitClientEnabled: Boolean = false
        var alternativeNumberEnabled: Boolean = false
        var voicemailEnabled: Boolean = false
        var selectedRouting: String = RoutingOptionsNames.DEFAULT.title

        /**
         * Runs the caller's block on this fresh instance so it can assign fields directly.
         */
        constructor(init: DialogArgs.() -> Unit) : this() {
            init(this)
        }
    }

    companion object {
        /**
         * For example, newInstance { deskphoneEnabled = true; selectedRouting =
         * RoutingOptionsNames.DESK_PHONE.title } yields a dialog listing Default and Deskphone
         * with Deskphone checked.
         */
        fun newInstance(init: DialogArgs.() -> Unit): RoutingOptionsDialog {
            val args = DialogArgs(init)
            return RoutingOptionsDialog().apply {
                // These keys must stay in step with the getBoolean and getString calls in
                // onCreateDialog.
                arguments = bundleOf(
                    Pair("deskphone_key", args.deskphoneEnabled),
                    Pair("circuit_client", args.circuitClientEnabled),
                    Pair("busy_signal_key", args.busySignalEnabled),
                    Pair("voicemail_key", args.voicemailEnabled),
                    Pair("alternative_number_key", args.alternativeNumberEnabled),
                    Pair("selected_routing_option", args.selectedRouting)
                )
            }
        }
    }
}
