/*
 * Screen where the user types a PIN to send a meeting point invite to the contact passed in the
 * intent. onCreate restores the saved error flag, builds the view model factory from the
 * application component, and fills in the contact's name and location. onPostCreate wires the
 * keyboard and the PIN listener, whose handler starts the invite and switches the error text and
 * illustration. The view model's results reach the screen through observers that receive this
 * activity.
 */
package com.torrovo.circuit.ncm.enterpin

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.data.UserContact
import unnamed.AppLogger
import unnamed.BaseExtensionActivity
import unnamed.EnterPinCallback
import unnamed.EnterPinResultObserver
import unnamed.EnterPinViewModel
import unnamed.IntentExtras
import unnamed.bindView
import unnamed.getStringExtraOrEmpty
import kotlinx.coroutines.launch

class EnterPinActivity : BaseExtensionActivity() {

    val enterPinVM: EnterPinViewModel by viewModels { enterPinVMFactory }

    val pinEnterEditText: EnterPinEditText by bindView(R.id.txt_pin_entry)

    private val cmrNameTextView: TextView by bindView(R.id.enter_pin_cmp_name)

    private val cmrLocationTextView: TextView by bindView(R.id.enter_pin_cmp_location)

    val errorTextView: TextView by bindView(R.id.enter_pin_error_text)

    val avatarImageView: ImageView by bindView(R.id.enter_pin_cmp_avatar)

    private val adviceImage: ImageView by bindView(R.id.pin_advice_image_success)

    val progressBar: ProgressBar by bindView(R.id.progress_bar)

    val pinEntryGroupView: View by bindView(R.id.pin_entry_group)

    /**
     * A missing extra yields the empty-string result of getStringExtraOrEmpty rather than null.
     */
    val callId: String
            by lazy { getStringExtraOrEmpty(intent, IntentExtras.callId) }

    private lateinit var enterPinVMFactory: EnterPinViewModel.EnterPinViewModelFactory

    /**
     * Defaults to true, is saved across recreation and restored in onCreate, becomes true once a
     * PIN is entered and false when it is cleared.
     */
    var errorVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        // A bundle without the key falls back to true, matching the field default.
        savedInstanceState?.let {
            errorVisible = it.getBoolean(ERROR_VISIBLE_STATE, true)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_pin)

        // the application context must be the CircuitApplication, otherwise fail with a descriptive message
        val application = applicationContext.let {
            it as? CircuitApplication ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${it?.javaClass?.canonicalName}")
        }
        enterPinVMFactory =
            EnterPinViewModel.EnterPinViewModelFactory(application
                .appComponent.enterPinViewModelProvider())

        setupToolbar()
        getToolbar().setNavigationIcon(R.drawable.icon_arrow_back_white)
        getToolbar().setNavigationOnClickListener { onBackPressed() }

        enterPinVM.setAvatarName(cmrUser)

        cmrNameTextView.text = cmrUser.lastName
        (cmrUser.location ?: "").run {
            if (isEmpty()) cmrLocationTextView.visibility = View.GONE
             else cmrLocationTextView.text = this
        }

        // Observers are registered after the factory and view model exist, bound to this
        // activity's lifecycle.
        observeAfterCreate()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // handle soft keyboard
        pinEnterEditText.setOnClickListener {
            pinEnterEditText.requestFocus()
            AppLogger.info("EnterPinEditText", "showKeyboard")
            val inputMethodManager =
                pinEnterEditText.context.getSystemService(INPUT_METHOD_SERVICE)?.let {
                    it as? InputMethodManager ?: throw ClassCastException(
                        "Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is ${it.javaClass.canonicalName}")
                }
            inputMethodManager!!.showSoftInput(pinEnterEditText, 0)
        }
        pinEnterEditText.setOnPinEnteredListener(PinEntryHandler())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ERROR_VISIBLE_STATE, errorVisible)
    }

    private fun observeAfterCreate() {
        // Each LiveData gets its own observer object, holding this activity so it can update the
        // views.
        enterPinVM.inviteResult.observe(this, EnterPinResultObserver(this))
        enterPinVM.errorMessage.observe(this, EnterPinCallback<String?>(0, this))
        enterPinVM.callId.observe(this, EnterPinCallback<String?>(1, this))
    }

    val cmrUser: UserContact by lazy {
        // The intent must carry a UserContact under this key; a missing extra makes the cast of
        // null fail.
        intent.getSerializableExtra(IntentExtras.cmpUser) as UserContact
    }


    private inner class PinEntryHandler :
        EnterPinEditText.PinEnteredListener {
        override fun onPinEntered(pin: CharSequence) {
            enterPinVM.apply {
                // The invite runs in the view model's coroutine scope; a null userId is sent as an
                // empty string, and the keyboard is hidden right after the launch is scheduled.
                launch { sendMeetingPointInvite(cmrUser.userId ?: "", pin.toString()) }
            }.also { hideSoftKeyboard(this@EnterPinActivity) }

            errorVisible = true
        }

        override fun onPinCleared() {
            // Clearing the PIN resets the screen to the success illustration and hides any error.
            errorVisible = false
            showResultIllustration(true)
            showError(false)
        }
    }

    fun showError(show: Boolean) {
        errorTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showResultIllustration(success: Boolean) {
        adviceImage.setImageResource(
            if (success) R.drawable.enter_pin_illustration_success else R.drawable.enter_pin_illustration_fail)
    }

}
/**
 * Bundle key under which errorVisible is saved and restored.
 */
private const val ERROR_VISIBLE_STATE = "ERROR_VISIBLE_STATE"
private const val TAG = "EnterPinActivity"
