/*
 * Hosts a conference guest's screen and swaps one fragment in a single container between the call
 * view and the curtain view. On first creation, the curtain state from the launching intent picks
 * the first fragment. After that, CurtainVM's LiveData drive the swaps and the navigation: a
 * finished call opens the call summary, a stage invite opens the question screen, a curtain event
 * shows the call fragment, lost registration restarts guest sign-in, and pause changes show the
 * curtain fragment. Fragment tags keep each fragment from being added twice.
 */
package com.torrovo.circuit.ncm.largeconference.curtain

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.call.presentation.CurtainCallFragment
import com.torrovo.circuit.ncm.call.presentation.CurtainFragment
import com.torrovo.circuit.ncm.call.presentation.GuestCallFragment
import com.torrovo.circuit.ncm.largeconference.askquestion.AskQuestionActivity
import net.mirivio.protobuf.rtc.CurtainState
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.BundleBuilder
import unnamed.GuestDataStore
import unnamed.IntentExtras
import unnamed.getStringExtraOrEmpty
import unnamed.replaceFragment
import unnamed.ConversationUtils.startGuestCallSummary
import unnamed.ConversationUtils.startGuestSignIn

class CurtainActivity : BaseActivity(R.layout.activity_curtain) {

    /**
     * Set in onCreate from the application component, and read by CurtainActionObserver for the
     * sign-in uri.
     */
    lateinit var guestUserDataStore: GuestDataStore
    lateinit var curtainVMFactory: CurtainVM.ViewModelFactory

    /**
     * Lazy, so the first read must come after onCreate assigns curtainVMFactory; an earlier read
     * makes the lateinit access throw.
     */
    val curtainVM: CurtainVM by viewModels { curtainVMFactory }

    fun showCallFragment() {
        // Returns early when a fragment with this tag is already present, so repeated events do
        // not replace it again.
        if (supportFragmentManager.findFragmentByTag(CURTAIN_CALL_FRAGMENT_TAG) != null) return
        val fragment: Fragment = CurtainCallFragment()
        fragment.arguments = GuestCallFragment.createArguments(intent.getStringExtraOrEmpty(IntentExtras.conversationId))
        replaceFragment(fragment, R.id.fragment_container, CURTAIN_CALL_FRAGMENT_TAG)
    }

    fun showCurtainFragment(isPaused: Boolean) {
        // Same guard as above: an existing curtain fragment stays, so a later isPaused value does
        // not rebuild it with a new IS_PAUSED argument.
        if (supportFragmentManager.findFragmentByTag(CURTAIN_FRAGMENT_TAG) != null) return
        val conversationTitle = intent.getStringExtra(IntentExtras.conversationTitle)
        val fragment: Fragment = CurtainFragment()
        fragment.arguments = BundleBuilder.of(
            "IS_PAUSED" to isPaused,
            IntentExtras.toolbarTitle to conversationTitle
        )
        replaceFragment(fragment, R.id.fragment_container, CURTAIN_FRAGMENT_TAG)
    }

    override fun onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the activity and its
        // call stay alive.
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        val context = applicationContext
        // Any application type other than CircuitApplication makes creation fail with
        // ClassCastException before the view model is touched.
        if (context is CircuitApplication) with(context.appComponent) {
            guestUserDataStore = getGuestDataStore()
            curtainVMFactory = curtainVmBuilder()
        }
        else throw ClassCastException(
            "Expected value type " + CircuitApplication::class.java.canonicalName +
                ". Actual is " + context?.javaClass?.canonicalName
        )

        // Runs only on first creation; after recreation, the fragment manager restores the
        // fragment that was shown.
        if (savedInstanceState == null) {
            val serializableExtra = intent.getSerializableExtra(IntentExtras.curtainState)
            val curtainState = if (serializableExtra != null) {
                // A present extra of another type is an error, while a missing extra falls back to
                // CurtainState.PAUSED.
                serializableExtra as? CurtainState ?: throw ClassCastException(
                    "Expected value type " + CurtainState::class.java.canonicalName +
                        ". Actual is " + serializableExtra.javaClass.canonicalName
                )
            } else {
                CurtainState.PAUSED
            }
            // Chosen by ordinal: 0 shows the call fragment, 3 the paused curtain, and 1 or any
            // other the unpaused curtain.
            when (curtainState.ordinal) {
                0 -> showCallFragment()
                1 -> showCurtainFragment(false)
                3 -> showCurtainFragment(true)
                else -> showCurtainFragment(false)
            }
        }
        // Registered on every creation, after the fragment choice; the summary opens only while no
        // call fragment is shown.
        curtainVM.callId.observe(this) { callId ->
            if (callId != null && supportFragmentManager.findFragmentByTag(CURTAIN_CALL_FRAGMENT_TAG) == null) {
                startGuestCallSummary(this, callId)
            }
        }
        // The index selects the action in CurtainActionObserver: 0 opens the question screen, 1
        // shows the call fragment, 2 restarts guest sign-in.
        curtainVM.stageInviteEvent.observe(this, CurtainActionObserver(0, this))
        curtainVM.curtainPausedEvent.observe(this, CurtainActionObserver(1, this))
        curtainVM.registrationLostEvent.observe(this, CurtainActionObserver(2, this))
        curtainVM.isPaused.observe(this) { isPaused ->
            if (isPaused != null) showCurtainFragment(isPaused)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "CurtainActivity"
        private const val CURTAIN_CALL_FRAGMENT_TAG = "CurtainCallFragmentTag"
        private const val CURTAIN_FRAGMENT_TAG = "CurtainFragmentTag"
    }

    /**
     * Maps one of three CurtainVM events to an activity action chosen by index; the value carried
     * by the event is ignored.
     */
    class CurtainActionObserver<T>(
        private val index: Int,
        private val activity: CurtainActivity
    ) : Observer<T> {

        override fun onChanged(value: T) {
            when (index) {
                0 -> activity.startActivity(
                    Intent(
                        activity,
                        AskQuestionActivity::class.java
                    )
                )

                1 -> activity.showCallFragment()
                // Starts guest sign-in with a VIEW action on the uri stored in guestUserDataStore.
                2 -> startGuestSignIn(
                    activity,
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.guestUserDataStore.uri),
                    ""
                )

                else -> throw NullPointerException()
            }
        }
    }
}
