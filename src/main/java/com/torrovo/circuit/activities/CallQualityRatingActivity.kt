/*
 * Shows the call quality rating selection fragment under a coloured status bar and fills inherited
 * service fields from the application component. It also records a call id handed in through
 * onText. When the activity is destroyed and a call id was recorded, it starts the guest call
 * summary for that id.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.CallQualityRatingSelectionFragment
import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.ConversationUtils
import unnamed.TextCallback

class CallQualityRatingActivity : BaseCircuitActivity(R.layout.activity_call_quality), TextCallback {

    /**
     * Null until onText is called. The last value passed is kept and decides whether onDestroy
     * starts a summary.
     */
    private var callId: String? = null

    override fun onText(callId: String) {
        this.callId = callId
    }

    companion object {

        private const val ACTIVITY_NAME = "CallQualityRatingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(ACTIVITY_NAME, "onCreate")
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            ConversationUtils.replaceFragment(this, CallQualityRatingSelectionFragment(), R.id.fragment_container)
        }
        with(window) {

            // colour the status bar background
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@CallQualityRatingActivity, R.color.charcoal25)
        }

        // initialize services that we need
        val context = applicationContext
        // Throws ClassCastException if the application is not a CircuitApplication. By then the
        // fragment and window have already been set up.
        val application = context as? CircuitApplication
                ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName +
                        ". Actual is " + context?.javaClass?.canonicalName)
        with(application.appComponent) {
            this@CallQualityRatingActivity.powerManagerService = powerManagerService()
            this@CallQualityRatingActivity.callManager = circuitCallConversationManager
            this@CallQualityRatingActivity.conversationSvc = conversationService()
            this@CallQualityRatingActivity.mEventBus = getEventBusWrapper()
            appResources = resourceWrapper
        }
    }

    override fun onDestroy() {
        AppLogger.info(ACTIVITY_NAME, "onDestroy")
        super.onDestroy()

        // Runs after super.onDestroy and uses this activity as the context for starting the
        // summary. Nothing happens if onText was never called.
        callId?.let {
            ConversationUtils.startGuestCallSummary(this, it)
            AppLogger.info(ACTIVITY_NAME, "onDestroy: started guest call summary", *arrayOf<Any>())
        }
    }
}
