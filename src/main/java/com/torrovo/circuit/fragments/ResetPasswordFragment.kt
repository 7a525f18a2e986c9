/*
 * Runs the reset-password screen. It reads the email and origin from the fragment arguments,
 * builds the view binding by hand from the inflated layout, and wires the send and back buttons to
 * one shared click handler. Sending checks the typed email locally, then either pushes the wrapped
 * email into the view model's loadingState or asks the view model to show an error. Observers
 * registered in onViewCreated react to the view model's error state, clear and reset requests and
 * loading state. onAttach must run before the view model is first used, because it creates the
 * factory the viewModels delegate reads. The keyboard watcher is registered in onResume and
 * removed in onPause, and the done-view flag survives recreation through the saved instance state.
 */
package com.torrovo.circuit.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import unnamed.AppLogger
import unnamed.KeyboardWatcher
import unnamed.SignInCredentials
import unnamed.AppComponent
import unnamed.ErrorStateViewModel
import unnamed.InteractorProvider
import unnamed.IntentExtras
import unnamed.ResetPasswordBinding
import unnamed.ResetPasswordEventObserver
import unnamed.ResetPasswordObserver
import unnamed.ResetPasswordResultCallback
import unnamed.isValidEmail
import unnamed.wrapEmail

class ResetPasswordFragment(): Fragment() {
   private var _binding: ResetPasswordBinding? = null
   /**
    * This is only usable between a successful onCreateView and onDestroyView; outside that window
    * _binding is null and requireNotNull throws.
    */
   internal val binding: ResetPasswordBinding get() = requireNotNull(_binding)

   private var email: String? = null
   internal var origin: String? = null
   private var sendPending = false
   /**
    * This flag is written to the saved state so a recreated fragment reopens on the done layout.
    */
   private var showDoneView = false
   /**
    * Both listeners are the same ClickHandler class and differ only in their Id.
    */
   private val sendEmailClickListener = ClickHandler(ClickHandler.Id.SEND_EMAIL, this)
   private val backClickListener = ClickHandler(ClickHandler.Id.BACK, this)
   private lateinit var resetService: InteractorProvider

   private val keyboardListener = object : KeyboardWatcher.KeyboardListener {
      override fun onKeyboardToggled(showing: Boolean) {
         // When the keyboard opens, any shown error is reset to Idle and the form scrolls to the
         // top. The logo is hidden for as long as the keyboard is showing.
         if (showing) {
            resetPasswordVM.errorStateLiveData.setValue(ErrorStateViewModel.ErrorState.Idle)
            binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
         }
         binding.resetPasswordLogo.visibility = if (showing) View.GONE else View.VISIBLE
      }
   }

   private val keyboardWatcher = KeyboardWatcher()
   /**
    * The delegate is lazy, so the factory is read on first access and must already have been set
    * by onAttach.
    */
   internal val resetPasswordVM by viewModels<ErrorStateViewModel> { resetPasswordVMFactory }

   private lateinit var resetPasswordVMFactory: ErrorStateViewModel.ViewModelFactory

   internal fun hideKeyboard() {
      AppLogger.info(TAG, "hideKeyboard")
      val context = requireContext()
      val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
      // If the service is missing, inputManager stays null and the !! below throws
      // NullPointerException. A service of any other type throws ClassCastException instead.
      val inputManager = if (systemService != null) {
         systemService as? InputMethodManager
               ?: throw ClassCastException("Expected value type " + InputMethodManager::class.java.canonicalName +
                     ". Actual is " + systemService.javaClass.canonicalName)
      } else {
         null
      }
      inputManager!!.hideSoftInputFromWindow(view?.windowToken, 0)
   }

   internal fun showDoneView() {
      binding.resetPasswordLayout.visibility = View.GONE
      binding.resetPasswordLayoutDone.visibility = View.VISIBLE
      // This records the state so onSaveInstanceState can persist it.
      showDoneView = true
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      val applicationContext = context.applicationContext
      // Attaching fails with ClassCastException unless the application is a CircuitApplication.
      val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName +
                  ". Actual is " + applicationContext?.javaClass?.canonicalName)
      val appComponent = application.appComponent as AppComponent
      // The view model provider is created on first use and cached in the component
      var provider = appComponent.resetPasswordVMProvider
      // The provider is stored back on the component, so later attaches reuse the same instance.
      if (provider == null) {
         provider = AppComponent.ProviderSwitch<ErrorStateViewModel>(appComponent.self, 14)
         appComponent.resetPasswordVMProvider = provider
      }
      resetPasswordVMFactory = ErrorStateViewModel.ViewModelFactory(provider)
      resetService = appComponent.resetService
      appComponent.initDependencies()
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

      // If the arguments or the credentials are absent, email and origin stay null and the email
      // field is left blank.
      arguments
            ?.getParcelable<SignInCredentials>(IntentExtras.credentials)
            ?.also {
               email = it.email
               origin = it.name
            }

      val rootView = inflater.inflate(R.layout.fragment_reset_password, null, false)
      // missingId always holds the ID currently being looked up. When a lookup returns null, the
      // run block exits and the exception below names exactly that view.
      var missingId = R.id.reset_password_back_btn
      run {
         val backBtn = rootView.findViewById<Button>(missingId) ?: return@run
         missingId = R.id.reset_password_back_tv
         val backTv = rootView.findViewById<TextView>(missingId) ?: return@run
         missingId = R.id.reset_password_email
         val emailInput = rootView.findViewById<EditText>(missingId) ?: return@run
         missingId = R.id.reset_password_email_error
         val emailError = rootView.findViewById<TextInputLayout>(missingId) ?: return@run
         missingId = R.id.reset_password_layout
         val layout = rootView.findViewById<LinearLayout>(missingId) ?: return@run
         missingId = R.id.reset_password_layout_done
         val layoutDone = rootView.findViewById<LinearLayout>(missingId) ?: return@run
         missingId = R.id.reset_password_logo
         val logo = rootView.findViewById<ImageView>(missingId) ?: return@run
         missingId = R.id.reset_password_progress
         val progress = rootView.findViewById<ProgressBar>(missingId) ?: return@run
         // The inflated root is itself the scroll view, so it is passed both as the binding root
         // and as the scrollView field.
         val scrollView = rootView as ScrollView
         missingId = R.id.reset_password_send_email
         val sendEmail = rootView.findViewById<FrameLayout>(missingId) ?: return@run
         missingId = R.id.reset_password_send_email_btn
         val sendEmailBtn = rootView.findViewById<Button>(missingId) ?: return@run
         missingId = R.id.reset_password_status_text
         val statusText = rootView.findViewById<TextView>(missingId) ?: return@run
         missingId = R.id.reset_password_text
         val text = rootView.findViewById<TextView>(missingId) ?: return@run
         _binding = ResetPasswordBinding(scrollView, backBtn, backTv, emailInput, emailError, layout,
               layoutDone, logo, progress, scrollView, sendEmail, sendEmailBtn, statusText, text)
         // Returning from onCreateView here skips the throw that follows the run block.
         return binding.root
      }
      val resourceName = rootView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   override fun onDestroyView() {
      AppLogger.info(TAG, "onDestroyView")
      super.onDestroyView()
      _binding = null
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      // The home or up button closes the whole activity rather than going back one step.
      return if (item.itemId == android.R.id.home) {
         activity?.finish()
         true
      } else {
         super.onOptionsItemSelected(item)
      }
   }

   override fun onPause() {
      super.onPause()
      keyboardWatcher.unregister(activity)
   }

   override fun onResume() {
      super.onResume()
      keyboardWatcher.register(activity, keyboardListener)
      // Forcing the closed state makes the logo visible on resume, whatever the keyboard state was
      // before the pause.
      keyboardListener.onKeyboardToggled(false)
      hideKeyboard()
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      // The key must match the one read in onViewCreated.
      outState.putBoolean("SHOW_DONE_VIEW", showDoneView)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      AppLogger.info(TAG, "onViewCreated")
      super.onViewCreated(view, savedInstanceState)

      // A fresh start has a null bundle, so the form layout stays visible.
      if (savedInstanceState?.getBoolean("SHOW_DONE_VIEW") == true) {
         showDoneView()
      }

      setHasOptionsMenu(true)
      binding.resetPasswordSendEmailBtn.setOnClickListener(sendEmailClickListener)
      binding.resetPasswordBackBtn.setOnClickListener(backClickListener)
      binding.resetPasswordBackTv.setOnClickListener(backClickListener)

      // An empty or null email leaves whatever text the field already holds.
      if (email?.isNotEmpty() == true) {
         binding.resetPasswordEmail.setText(email)
      }

      // Observers are bound to viewLifecycleOwner, so they are removed with the view and not
      // stacked when the view is recreated.
      resetPasswordVM.errorStateLiveData.observe(viewLifecycleOwner, ResetPasswordObserver(this))
      // One observer class handles both clear and reset requests, told apart only by the integer
      // passed first.
      resetPasswordVM.clearRequests.observe(viewLifecycleOwner, ResetPasswordEventObserver(0, this))
      resetPasswordVM.resetRequests.observe(viewLifecycleOwner, ResetPasswordEventObserver(1, this))
      resetPasswordVM.loadingState.observe(viewLifecycleOwner, ResetPasswordResultCallback(this))
   }

   private class ClickHandler(val id: Id, val fragment: ResetPasswordFragment): View.OnClickListener {

      override fun onClick(v: View?) {
         when (id) {
            Id.BACK -> {
               // The keyboard is hidden before the activity finishes.
               fragment.hideKeyboard()
               fragment.activity?.finish()
            }

            Id.SEND_EMAIL -> {
               fragment.sendPending = false
               val emailText = fragment.binding.resetPasswordEmail.text.toString()
               val viewModel = fragment.resetPasswordVM

               // A valid address is wrapped and set on loadingState, whose observer is a
               // ResetPasswordResultCallback. An invalid one shows the res_ErrorEmail string
               // through the view model and leaves loadingState untouched.
               if (emailText.isValidEmail) {
                  viewModel.loadingState.setValue(wrapEmail(emailText))
               } else {
                  viewModel.showErrorMessage(R.string.res_ErrorEmail)
               }
            }
         }
      }

      enum class Id { BACK, SEND_EMAIL }
   }

   private companion object {
      private const val TAG = "ResetPasswordFragment"
   }
}
