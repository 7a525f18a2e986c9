/*
 * Shows a list dialog of actions for one call-log entry, titled with the contact name and number
 * taken from the fragment arguments, and forwards the picked row to a CallLogActionListener. The
 * "delete_only" argument decides both which rows onCreateDialog builds and how onClick maps a row
 * index back to a callback, so the two must be changed together. The listener is found in
 * onAttach, which checks the parent fragment before the host context.
 */
package com.torrovo.circuit.fragments.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.torrovo.circuit.R
import unnamed.BaseDialogFragment
import unnamed.ConversationUtils

/**
 * Provides actions for a call log entry (audio call, delete)
 */
class CallLogActionsDialog : BaseDialogFragment(), DialogInterface.OnClickListener {

    /**
     * The == true comparison turns a missing argument bundle or key into false, which gives the
     * full two-row menu.
     */
    private val isDeleteOnly = ConversationUtils.createLazy {
        arguments?.getBoolean("delete_only") == true
    }

    /**
     * Assigned in onAttach; it stays null when neither the parent fragment nor the context
     * implements the interface, and then onClick does nothing.
     */
    var listener: CallLogActionListener? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //
        // Construct the AlertDialog
        //
        val customTitleView = LayoutInflater.from(context).inflate(R.layout.calljournal_actions_dialog_title, null)
        // A missing name or number is shown as blank text instead of failing.
        customTitleView.findViewById<TextView>(R.id.itemName).text = arguments?.getString("contact_name") ?: ""
        customTitleView.findViewById<TextView>(R.id.itemNumber).text = arguments?.getString("contact_number") ?: ""
        val builder = AlertDialog.Builder(context).setCustomTitle(customTitleView)

        //
        // Fill it with configurable options
        //
        val options = if (isDeleteOnly.value)
            // Row order here defines the indices onClick handles: delete-only gives Delete at 0,
            // otherwise Audio call is at 0 and Delete at 1.
            arrayOf(getString(R.string.res_Delete))
        else
            arrayOf(getString(R.string.res_AudioCall), getString(R.string.res_Delete))
        builder.setItems(options, this)

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // find the listener for the actions
        when {
            // The parent fragment is checked first, so a nested dialog reports to its owning
            // fragment even when the activity also implements the listener.
            parentFragment is CallLogActionListener -> listener = parentFragment as CallLogActionListener
            context is CallLogActionListener -> listener = context
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // handle a list selection
        if (listener != null) {
            // handle selections based on configuration
            when {
                // This must mirror the options array built in onCreateDialog; any other value of
                // which is ignored.
                isDeleteOnly.value -> {
                    when (which) {
                        0 -> listener?.onDelete()
                    }
                }
                else -> {
                    when (which) {
                        0 -> listener?.onAudioCall()
                        1 -> listener?.onDelete()
                    }
                }
            }
        }
    }

    /**
     * Allows a listener to get events from the dialog
     */
    interface CallLogActionListener {
        fun onAudioCall()
        fun onDelete()
    }
}
