/*
 * Runs the email step of sign-in. The button passes the typed email to a presenter, which drives
 * the screen back through the SignInView callbacks: setSignInReady, showError, setEmail and
 * setInputActive. onAttach pulls every dependency from the application component, so it must run
 * before any view callback. The view binding exists only from onCreateView to onDestroyView. A
 * keyboard watcher switches input mode, hiding the logo while typing, and touches on the logo can
 * start a log dump through an activity-scoped view model.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.FlingGestureListener
import com.torrovo.circuit.common.util.log.DumpLogsViewModel

import java.security.cert.X509Certificate

class SignInEmailFragment : CertificateDialogFragment(), SignInView, KeyboardWatcher.KeyboardListener {
    private lateinit var signInPresenter: SignInPresenter
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSignInBinding? = null
    private lateinit var sessionService: SessionStore
    private lateinit var dumpLogsViewModelFactory: DumpLogsViewModel.ViewModelFactory
    /**
     * Stays null until onActivityCreated, and remains null if no activity is present then, so
     * every use goes through a safe call.
     */
    var dumpLogsViewModel: DumpLogsViewModel? = null
    private lateinit var dumpLogsHelper: DumpLogsHelper

    /**
     * Registered in onActivityCreated and unregistered in onDestroy, so keyboard callbacks span
     * the whole fragment lifetime, not just the view's.
     */
    private val keyboardWatcher = KeyboardWatcher()

    /** The sign-in went through (see SignInView.refresh). */
    override fun refresh() = super<SignInView>.refresh()
    /**
     * Built in onViewCreated, and null before that.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    /**
     * requireNotNull throws IllegalArgumentException once _binding is cleared, so callbacks that
     * may arrive after onDestroyView check view or isAdded first.
     */
    private val binding get() = requireNotNull(_binding)

    override fun showEmailField() {
        binding.credentialsFrame.edtSignInEmail.visibility = View.VISIBLE
    }

    override fun clearEmailError() {
        binding.credentialsFrame.edtSignInEmail.setStateError(false)
        binding.credentialsFrame.txtSignInError.text = null
        binding.credentialsFrame.txtSignInError.visibility = View.GONE
    }

    override fun continueWithCertificates(chain: Array<X509Certificate>) {
        // The chain is stored before the retry, so the repeated sign-in with the field's current
        // text can use it.
        CertificateKeystore.saveChain(chain)
        signInPresenter.signIn(binding.credentialsFrame.edtSignInEmail.text.toString())
    }

    override fun onCertificateAccepted() = showError("res_ServerCertificateInvalid")

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The watcher is registered and the presenter started before the activity null check, so
        // both happen even when the dump-log setup below is skipped.
        keyboardWatcher.register(activity, this)

        signInPresenter.start()

        if (activity == null) {
            return
        }
        // Scoping to the activity lets this view model outlive the fragment and be shared with
        // other fragments of the same activity.
        dumpLogsViewModel = ViewModelProvider(
                requireActivity(),
                dumpLogsViewModelFactory
        )[DumpLogsViewModel::class.java]
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // events never reach a cleared binding.
        dumpLogsViewModel?.state?.observe(viewLifecycleOwner, DumpLogsEventHandler(this))
        // The true argument and the callback go to the helper, which decides from the logo's
        // touches when to call dump, and so whether it is a fast dump.
        binding.imgSignInLogo.setOnTouchListener(dumpLogsHelper.createTouchListener(true, object : DumpLogsHelper.DumpCallback {
            override fun dump(isFastDump: Boolean, isRadioSpecial: Boolean, message: String?) {
                dumpLogsViewModel?.startDumping(isFastDump, isRadioSpecial, message)
            }
        }))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val applicationContext = context.applicationContext
        // Anything other than CircuitApplication aborts attachment with a ClassCastException that
        // names both types.
        if (applicationContext is CircuitApplication) {
            val appComponent = applicationContext.appComponent
            val viewHolder = ViewHolder(this, listener)
            val lookupComponentHolder = AppComponent.LookupComponentHolder(appComponent, viewHolder)
            // showError needs this value to resolve its message key.
            appResources = appComponent.resourceWrapper()

            signInPresenter = RxUtils.createCredentialsPresenter(
                viewHolder,
                lookupComponentHolder.authLookupFinder,
                lookupComponentHolder.sessionLookup,
                appComponent.sessionStore(),
                appComponent.networkManager(),
                DefaultSchedulerProvider(),
                lookupComponentHolder.lookupCache,
            )

            sessionService = appComponent.sessionStore()
            dumpLogsViewModelFactory = appComponent.getDumpLogsFactory()
            dumpLogsHelper = AppComponent.createDumpLogsHelper(appComponent)
            // Paired with dumpLogsHelper.reset in onDetach.
            dumpLogsHelper.init(this, false)
        } else {
            throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating without a container leaves layout params to the fragment host.
        _binding = FragmentSignInBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroy() {
        // Safe call, because the activity may already be gone by onDestroy.
        activity?.let { keyboardWatcher.unregister(it) }
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroyView() {
        AppLogger.info("SignInEmailFragment", "onDestroyView")
        // The logo listener is detached before the binding is dropped, so it no longer points at
        // the discarded views.
        binding.imgSignInLogo.setOnTouchListener(null)
        super.onDestroyView()
        // Cleared after super so that teardown in the superclass can still reach the binding.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes dumpLogsHelper.init from onAttach.
        dumpLogsHelper.reset()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts in non-typing mode, which shows the logo, even if the keyboard was
        // open before.
        setInputActive(false)
        binding.credentialsFrame.edtSignInEmail.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        // Remember-me is true only while the fragment is started, and onStop sets it back to
        // false.
        sessionService.setRememberMe(true)
        binding.credentialsFrame.edtSignInEmail.clearFocus()
    }

    override fun onStop() {
        sessionService.setRememberMe(false)
        super.onStop()
        // Runs after super.onStop, so any progress indicator is gone whenever the screen stops.
        hideProgress()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("SignInEmailFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        val activityContext = activity
        val appContext = requireContext()
        // The fling listener is given the email field, so flings detected on it act on that field.
        gestureDetector = GestureDetectorCompat(
                activityContext,
                FlingGestureListener(
                        appContext,
                        binding.credentialsFrame.edtSignInEmail
                )
        )

        // Returning true marks every touch as consumed, so the field's default touch handling
        // never runs and only the gesture detector sees the events.
        binding.credentialsFrame.edtSignInEmail.setOnTouchListener { _, event ->
            gestureDetector?.onTouchEvent(event)
            true
        }

        binding.credentialsFrame.edtSignInEmail.requestDisallowInterceptTouchEvent(true)

        binding.signInFrame.btnSignIn.apply {
            // Labelled Next at first; setSignInReady(true) later replaces this with the sign-in
            // label.
            setText(R.string.res_Next)
            isEnabled = true
            setOnClickListener {
                signInPresenter.signIn(binding.credentialsFrame.edtSignInEmail.text.toString())
            }
        }
        listener?.hideActionBar()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter reads the arguments set by newInstance or newInstanceWithExtra, such as
        // email, url and error key.
        signInPresenter.restoreState(arguments)
    }

    override fun setEmail(email: String) {
        binding.credentialsFrame.edtSignInEmail.setText(email)
    }

    override fun showError(errMsgResId: String) {
        // The presenter may report an error after the view is gone, and this check keeps the
        // binding getter from throwing.
        if (view == null) {
            return
        }
        // Re-enables the button and field, which were disabled while the request ran, so the user
        // can correct the email.
        setSignInReady(true)
        binding.credentialsFrame.edtSignInEmail.setStateError(true)
        binding.credentialsFrame.txtSignInError.apply {
            // Looks up the message by its key, passing res_auth_InternalError along with it.
            text = appResources.getString(errMsgResId, R.string.res_auth_InternalError)
            visibility = View.VISIBLE
        }
    }

    /**
     * True enables the button and field, shows the sign-in label and
     * hides the progress bar, while false disables them, clears the label and shows progress.
     */
    override fun setSignInReady(ready: Boolean) {
        // Checks isAdded rather than view, unlike the neighbouring callbacks.
        if (!isAdded) {
            return
        }
        binding.signInFrame.btnSignIn.apply {
            isEnabled = ready
            if (ready) {
                text = getString(R.string.res_SignIn)
                binding.signInFrame.prbarSignInLoading.visibility = View.GONE
            } else {
                text = null
                binding.signInFrame.prbarSignInLoading.visibility = View.VISIBLE
            }
        }

        binding.credentialsFrame.edtSignInEmail.isEnabled = ready
    }

    override fun hideKeyboard() {
        val hostActivity = requireActivity()
        // requireActivity throws if the fragment is detached, and a null current focus is handed
        // on unchanged.
        hideSoftKeyboard(hostActivity.currentFocus)
    }

    /** The keyboard watcher's call: the input is active while the keyboard shows. */
    override fun onKeyboardToggled(active: Boolean) = setInputActive(active)

    override fun setInputActive(active: Boolean) {
        if (view == null) {
            return
        }

        val hostActivity = requireActivity()
        // The focused view is captured before the logo is toggled, so focus can be asked back to
        // it afterwards.
        val currentFocus = hostActivity.currentFocus

        if (active) {
            clearEmailError()
        }

        // For example, active = true hides the logo and has already cleared the email error, while
        // false shows the logo again.
        binding.imgSignInLogo.visibility = if (!active) View.VISIBLE else View.GONE

        currentFocus?.requestFocus()
    }

    companion object {

        @JvmStatic
        fun newInstance(email: String, loginSeparator: String, url: String?) =
                SignInEmailFragment().apply {
                    // url may be null; no error key is stored, unlike newInstanceWithExtra.
                    arguments = bundleOf(
                            IntentExtras.email to email,
                            IntentExtras.url to url,
                            IntentExtras.loginSeparator to loginSeparator
                    )
                }

        @JvmStatic
        fun newInstanceWithExtra(email: String?, url: String?, errResString: String, loginSeparator: String) =
                SignInEmailFragment().apply {
                    // Also carries errResString, so the fragment can open with an error the
                    // presenter restores in onViewStateRestored; email may be null here.
                    arguments = bundleOf(
                            IntentExtras.email to email,
                            IntentExtras.url to url,
                            IntentExtras.errResString to errResString,
                            IntentExtras.loginSeparator to loginSeparator
                    )
                }

        private const val defaultCode = 0
    }

}
