/*
 * Builds the guest screen shown after a call ends. On creation it takes its dependencies from the
 * application's component, inflates the layout and installs the toolbar as the action bar. On
 * first creation only, it ends the shared pipeline and places a summary fragment that carries the
 * call id. It forwards events from the activity-scoped route view model to a navigator. The
 * fragment gets that same view model through activityViewModels, so both share one instance.
 */
package com.torrovo.circuit.ncm.guest.callsummary

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.util.VisibilityStateData
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BlRestartHelper
import unnamed.ConversationUtils
import unnamed.IntentExtras
import unnamed.ShareContactViewModel
import unnamed.WaitingRoomNavigator

/**
 * Call summary page showing participants who attended the call.
 */
class GuestCallSummaryActivity : BaseActivity() {
    lateinit var visibilityStateData: VisibilityStateData
    private lateinit var blRestartHelper: BlRestartHelper

    lateinit var guestRouteVMFactory: ShareContactViewModel.ViewModelFactory
    /**
     * The factory lambda runs only on first access, so guestRouteVMFactory must be assigned in
     * onCreate before the observe call below reads this property.
     */
    private val guestRouteVM: ShareContactViewModel by viewModels{ guestRouteVMFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info(TAG, "onCreate")

        // Dagger
        val appContext = applicationContext
        // Fails fast if the application is not a CircuitApplication, and the message names both
        // the expected and the actual class.
        val application = appContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + appContext?.javaClass?.canonicalName
            )
        val appComponent = application.appComponent as AppComponent
        visibilityStateData = appComponent.getVisibilityStateData()
        blRestartHelper = appComponent.getRestartHelper()
        guestRouteVMFactory = appComponent.getGuestRouteVMFactory()

        setContentView(R.layout.activity_guest_call_summary)

        findViewById<Toolbar>(R.id.guest_toolbar).apply {
            setNavigationIcon(R.drawable.icon_arrow_back_white)
            setTitle(R.string.res_GuestConferenceHasEnded)
            setTitleTextColor(Color.WHITE)
            setBackgroundColor(ContextCompat.getColor(this@GuestCallSummaryActivity, R.color.guest_background))
            this@GuestCallSummaryActivity.delegate.setSupportActionBar(this)
        }

        // A missing extra becomes an empty string, so the fragment always gets a non-null callId
        // argument.
        val callId = intent.getStringExtra(IntentExtras.callId).orEmpty()

        // On recreation the restored fragment is reused, so the pipeline is not ended twice and no
        // second fragment is stacked.
        if (savedInstanceState == null) {
            ConversationUtils.endSharedExclusivePipeline(blRestartHelper)
            val callSummaryFragment = GuestCallSummaryFragment().apply {
                arguments = bundleOf(IntentExtras.callId to callId)
            }
            ConversationUtils.showFragment(
                this,
                callSummaryFragment,
                R.id.container,
                GuestCallSummaryFragment::class.java.simpleName
            )
        }

        // Observation is tied to this activity's lifecycle, so the navigator stops receiving
        // events once the activity is destroyed.
        guestRouteVM.events.observe(this, WaitingRoomNavigator(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.info(TAG, "onDestroy")
    }

    companion object {
        private const val TAG = "GuestCallSummaryActivity"
    }
}
