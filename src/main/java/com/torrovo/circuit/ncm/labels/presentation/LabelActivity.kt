/*
 * Shows a toolbar with an up arrow and, on first creation, places a LabelFragment in the
 * fragment_container. It hands the fragment the conversation id from the launching intent, which
 * the fragment reads back under ARG_CONVERSATION_ID when it attaches.
 */
package com.torrovo.circuit.ncm.labels.presentation

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.torrovo.circuit.R

import unnamed.BaseExtensionActivity
import unnamed.AppLogger
import unnamed.IntentExtras
import unnamed.addFragment
import unnamed.getStringExtraOrEmpty

class LabelActivity : BaseExtensionActivity(R.layout.activity_labels) {

    companion object {
        private const val TAG = "LabelActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // The toolbar must become the action bar before supportActionBar can be used below; the up
        // taps themselves are handled in LabelFragment.onOptionsItemSelected.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Skipped on recreation because the fragment manager restores the fragment along with its
        // arguments.
        if (savedInstanceState == null) {
            val conversationId =
                getStringExtraOrEmpty(intent, IntentExtras.conversationId)
            val args = Bundle()
            args.putString(LabelFragment.ARG_CONVERSATION_ID, conversationId)
            addFragment(this, LabelFragment().apply {
                arguments = args
            }, R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }
}
