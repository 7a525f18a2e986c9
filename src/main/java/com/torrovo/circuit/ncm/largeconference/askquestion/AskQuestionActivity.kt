/*
 * Lets a conference participant type a question and send it through CallControlViewModel, with an
 * option to send it anonymously. onCreate gets its dependencies from the application's
 * AppComponent and builds the view model factory before the lazy viewModel delegate is first read.
 * It then inflates the layout and adds a text watcher that enables or disables the send menu item.
 * Three LiveData observers react to view model events: one opens a guest call summary, one closes
 * the screen, and one starts guest sign-in.
 */
package com.torrovo.circuit.ncm.largeconference.askquestion

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.CallControlViewModel
import unnamed.BaseActivity
import unnamed.AppComponent
import unnamed.FragmentAskQuestionBinding
import unnamed.GuestDataStore
import unnamed.AppLogger
import unnamed.ConversationUtils

class AskQuestionActivity : BaseActivity() {
    companion object {
        const val  ZERO                 =   0
    }

    /**
     * The viewModels factory lambda reads this field on first access, so touching viewModel before
     * it is assigned in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var askQuestionsVMFactory      : CallControlViewModel.ViewModelFactory
             val viewModel        by viewModels<CallControlViewModel> { askQuestionsVMFactory }
    lateinit var binding                    : FragmentAskQuestionBinding
             /**
              * Stays null until onCreateOptionsMenu runs, so text changes before then leave the
              * send button unchanged.
              */
             var sendMenuItem    : MenuItem?                         = null
    lateinit var guestUserDataStore : GuestDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("AskQuestionActivity", "onCreate")

        super.onCreate(savedInstanceState)

        //
        // Obtain needed dependencies...

        val application     =   applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        // The cached provider field and SwitchingProvider belong to the concrete
        // AppComponent, so any other component type fails this cast.
        val appComponent    =   application.appComponent as AppComponent
        guestUserDataStore  =   appComponent.getGuestDataStore()

        // The view model provider is created lazily and cached on the component
        var askQuestionsVMProvider  =   appComponent.askQuestionsVMProvider
        // Only the first activity creates the provider; later ones reuse the one stored on the
        // component.
        if (askQuestionsVMProvider == null) {
            askQuestionsVMProvider              =   AppComponent.ProviderSwitch(appComponent.self, 10)
            appComponent.askQuestionsVMProvider =   askQuestionsVMProvider
        }
        askQuestionsVMFactory   =   CallControlViewModel.ViewModelFactory(askQuestionsVMProvider)

        //
        // Connect the view...

        binding                         =   FragmentAskQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //
        // Take care of the user options...

        supportActionBar?.apply {
            title  =   getString(R.string.res_RaiseHandAskQuestion)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled     (true)
        }

        binding.askQuestionEditField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The text is passed untrimmed because updateSendButton trims it itself; for
                // example, "  " becomes "" and disables sending.
                updateSendButton(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //
        // Observe live data...

        viewModel.callTransferInfoLiveData.observe(this) { guestId ->
            if (guestId != null) {
                // Null emissions are ignored, so only a real guest id opens the call summary.
                ConversationUtils.startGuestCallSummary(this, guestId)
            }
        }

        viewModel.onCallEarlyMediaReceived.observe(this) { b ->
            if (b != null) {
                finish()
            }
        }

        viewModel.pendingRegistrationState.observe(this) { b ->
            if (b != null) {
                // The stored guest URI is parsed at the moment the event arrives and passed as the
                // sign-in intent data.
                ConversationUtils.startGuestSignIn(this, Intent.ACTION_VIEW, Uri.parse(guestUserDataStore.uri), "")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.menu_ask_question, menu)

        sendMenuItem        =   menu?.findItem(R.id.action_send_question)
        // Applies the field's current content to the newly created item, so send starts disabled
        // for an empty field and enabled for text entered before the menu existed.
        updateSendButton    (binding.askQuestionEditField.text.toString().trim())

        return true
    }

    fun updateSendButton(text: String) {
        // The safe call makes this a no-op while the menu has not been created yet.
        sendMenuItem?.isEnabled = text.trim().isNotEmpty()
    }

    override fun onDestroy() {
        AppLogger.info("AskQuestionActivity", "onDestroy")

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> { finish() }

            // Sends the raw field text, including any surrounding whitespace, and the anonymity
            // switch state.
            R.id.action_send_question -> { viewModel.sendQuestion(
                binding.askQuestionEditField. text.toString(),
                binding.askQuestionAnonymSwitcher.isChecked
            )}

            else -> return super.onOptionsItemSelected(item)
        }

        // Reports the home and send items as handled; all other ids fall through to the
        // superclass.
        return true
    }

}
