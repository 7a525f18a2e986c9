package com.torrovo.circuit.ncm.signin.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torrovo.circuit.R
import unnamed.AppLogger
import unnamed.BaseDialogFragment
import unnamed.ConversationUtils

/**
 * A [BaseDialogFragment] used to present an alert asking the user to accept or decline
 * Safety Notice and Additional Terms.
 */
 class SafetyNoticeDialogFragment : BaseDialogFragment() {

    /**
     * A simple listener interface which can be made available to
     * the Safety Notice alert dialog.
     */
     interface SafetyNoticeListener {
        /** Method invoked when the positive button is clicked */
        fun onAccept()

        /** Method invoked when the negative button is clicked */
        fun onDecline()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view gets no parent here because the dialog supplies its own container.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_safety_notice_and_terms, null)

        // A missing argument yields an empty string rather than null.
        val safetyNoticeUrl = arguments?.getString(SAFETY_NOTICE_URL) ?: ""
        val additionalTermsUrl = arguments?.getString(ADDITIONAL_TERMS_URL) ?: ""

        val safetyNoticeAndTermsTextView = view.findViewById<TextView>(R.id.safety_notice_and_terms_text)
        val dialogBuilder = AlertDialog.Builder(requireContext())

        // Failures to start a viewer, such as no app handling the url, are logged instead of
        // crashing the dialog.
        val openLink: (String) -> Unit = { url ->
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: Exception) {
                AppLogger.errorWithMessage(TAG, e, "Unable to open url: $url")
            }
        }

        val safetyNotice = getString(R.string.res_SafetyNotice)
        val additionalTerms = getString(R.string.res_AdditionalTerms)
        val confirmDescription = getString(R.string.res_SafetyNoticeConfirmDescription)
        // The description must hold two format placeholders, filled with the notice title and then
        // the terms title.
        val formattedText = confirmDescription.format(safetyNotice, additionalTerms)
        safetyNoticeAndTermsTextView.text = formattedText

        // Links are found by their title text, so both titles must appear verbatim in the
        // formatted text.
        ConversationUtils.addLinks(
            safetyNoticeAndTermsTextView,
            Pair(safetyNotice, LinkClickListener(openLink, safetyNoticeUrl)),
            Pair(additionalTerms, LinkClickListener(openLink, additionalTermsUrl))
        )

        dialogBuilder.setView(view)
        // Both buttons share one listener class, which picks the action by the button id.
        dialogBuilder.setPositiveButton(getString(R.string.res_Accept), DialogButtonListener(this))
        dialogBuilder.setNegativeButton(getString(R.string.res_Decline), DialogButtonListener(this))
        dialogBuilder.setOnKeyListener(BackKeyBlocker)

        val alertDialog = dialogBuilder.create()
        // Together with BackKeyBlocker, this leaves Accept and Decline as the only ways to close
        // the dialog.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    /**
     * A simple custom [View.OnClickListener] used to open the proper URL
     * based on the linked text view clicked.
     *
     * @param openLinkAction consumer of url string.
     * @param url the url to be opened when clicked
     */
    private  class LinkClickListener(
        private val openLinkAction: (String) -> Unit,
        private val url: String
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            openLinkAction.invoke(url)
        }
    }

    /**
     * A simple [DialogInterface.OnClickListener] used for the action buttons
     * added to the alert dialog.
     *
     * @param dialogFragment the dialog fragment whose activity is notified of the choice
     */
    private  class DialogButtonListener(private val dialogFragment: SafetyNoticeDialogFragment) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The host activity receives the choice. If it does not implement
            // SafetyNoticeListener, a click only dismisses the dialog.
            val activity = dialogFragment.activity
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    if (activity is SafetyNoticeListener) {
                        activity.onAccept()
                    }
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    if (activity is SafetyNoticeListener) {
                        activity.onDecline()
                    }
                }
            }
        }
    }

    /**
     * A simple [DialogInterface.OnKeyListener] used to prevent the user
     * from pressing the hard back button to cancel the alert dialog.
     */
    private  object BackKeyBlocker : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // A dialog cancels on the back key-up, so consuming ACTION_UP is enough to block it.
            // The down event passes through.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    return true
                }
            }
            // All other keys keep their default handling.
            return false
        }
    }

    companion object {

        /** Argument key of the Safety Notice url */
        private const val SAFETY_NOTICE_URL = "SAFETY_NOTICE_URL"

        /** Argument key of the Additional Terms url */
        private const val ADDITIONAL_TERMS_URL = "ADDITIONAL_TERMS_URL"

        /** The TAG identifier used by this class */
        private val TAG = "SafetyNoticeDialogFragment"
    }

}
