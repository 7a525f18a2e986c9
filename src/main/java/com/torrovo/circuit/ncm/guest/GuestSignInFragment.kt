/*
 * Runs the guest sign-in screen: a scrolling form with first and last name fields, a region
 * picker, an acceptance text with an optional checkbox, and a sign-in button. onAttach pulls
 * dependencies from the application component: the host activity as ExternalAppLauncher, a
 * TermsPresenter built from the arguments' URI and label with this fragment as its view, the
 * dump-logs helper, and the factory for GuestSignInViewModel. onCreateView builds the binding by
 * hand, onViewCreated attaches listeners and restores saved state, and onActivityCreated starts
 * loading regions into a RegionListSubscriber. The presenter calls back through the
 * GuestSignInView methods to fill names, flag invalid fields and enable the button. Sign-in first
 * asks for missing permissions, then starts the view model, whose signInEvent forwards the entered
 * names and region to the listener.
 */
package com.torrovo.circuit.ncm.guest

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.log.DumpLogsViewModel
import kotlin.math.roundToInt
import net.mirivio.protobuf.guest.RegionInfo
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseExtensionFragment
import unnamed.GuestSignInView
import unnamed.KeyboardVisibilityWatcher
import unnamed.ConfigurableTextFrameBinding
import unnamed.CredentialsFrameBinding
import unnamed.DumpLogsHelper
import unnamed.GuestSignInDumpLogsObserver
import unnamed.ExternalAppLauncher
import unnamed.GuestLoginBinding
import unnamed.GuestSignInViewModel
import unnamed.IntentExtras
import unnamed.PermissionHelper
import unnamed.RegionListSubscriber
import unnamed.RegionPresenter
import unnamed.RegionSpinnerItemClickListener
import unnamed.SignInBinding
import unnamed.TermsPresenter
import unnamed.ViewRequest
import rx.subscriptions.CompositeSubscription

class GuestSignInFragment : BaseExtensionFragment(),
    KeyboardVisibilityWatcher.KeyboardVisibilityListener, GuestSignInView,
    View.OnClickListener {
    
    /**
     * Chosen region, or null when none is picked. It is saved and restored under
     * IntentExtras.regionId, and resetRegionSpinner clears it.
     */
    var selectedRegion: String? = null
    /**
     * Regions offered by the picker. When this is null or empty, isRegionValid needs no selection,
     * and tapping the picker shows a popup only when it is non-null.
     */
    var regionList: List<RegionInfo>? = null
    private var _binding: GuestLoginBinding? = null
    /**
     * requireNotNull throws when this is read before onCreateView sets _binding or after
     * onDestroyView clears it.
     */
    val binding get() = requireNotNull(_binding)
    
    /**
     * Host activity, set in onAttach and cleared in onDetach. It receives attachActivity and
     * showNotice calls.
     */
    private var listener: ExternalAppLauncher? = null
    /**
     * Assigned only in onAttach, and only when the application context is a CircuitApplication,
     * which is why onDetach checks isInitialized before disposing it.
     */
    lateinit var presenter: RegionPresenter
    private var keyboardHelper: KeyboardVisibilityWatcher? = null
    /**
     * True only when onViewCreated ran without saved state. onResume passes it to
     * presenter.setLoading.
     */
    private var isFirstLaunch: Boolean = false
    /**
     * Makes the toCircuitLogin click reach attachActivity at most once. It survives recreation
     * through the "GO_TO_CIRCUIT_LOGIN_CLICKED" key in saved state.
     */
    private var goToCircuitLoginClicked: Boolean = false
    
    var dumpLogsViewModel: DumpLogsViewModel? = null
    private lateinit var dumpLogsViewModelFactory: DumpLogsViewModel.ViewModelFactory
    private lateinit var dumpLogsHelper: DumpLogsHelper
    
    private val disposables = CompositeSubscription()
    
    private lateinit var guestSignInViewModelFactory: GuestSignInViewModel.GuestSignInViewModelFactory
    /**
     * Created lazily through guestSignInViewModelFactory, so it must first be read after onAttach
     * has assigned that factory.
     */
    private val guestSignInViewModel: GuestSignInViewModel by viewModels { guestSignInViewModelFactory }
    
    /**
     * A null name leaves the field's current text as it is. The hints are always reset.
     * LinkMovementMethod makes links in the acceptance text respond to taps.
     */
    override fun showNamesAndAcceptanceText(
        firstName: String?,
        lastName: String?,
        acceptanceText: Spanned,
    ) {
        firstName?.let {
            binding.credentialsFrame.firstNameEditText.setText(it)
        }
        
        lastName?.let {
            binding.credentialsFrame.lastNameEditText.setText(it)
        }
        
        binding.credentialsFrame.tilFirstName.hint = getString(R.string.res_FirstName)
        binding.credentialsFrame.tilLastName.hint = getString(R.string.res_LastName)

        binding.configurableTextFrame.guestLoginConfigurableTxt.movementMethod = LinkMovementMethod.getInstance()

        // An empty acceptance text falls back to the formatted resource string, which is parsed as
        // HTML so that its links work.
        if (acceptanceText.toString().isEmpty()) {
            binding.configurableTextFrame.guestLoginConfigurableTxt.text = Html.fromHtml(String.format(getString(R.string.res_IAgreeToTheAsGuest), "uk"))
        } else {
            binding.configurableTextFrame.guestLoginConfigurableTxt.text = acceptanceText
        }
    }
    
    /**
     * True when there is nothing to pick or a region is picked. For example, with two regions and
     * selectedRegion null it returns false, and with an empty list it returns true whatever
     * selectedRegion holds.
     */
    override fun isRegionValid(): Boolean {
        val noRegions = (regionList == null
                || regionList != null && regionList!!.isEmpty())
        val selected = selectedRegion != null
        return noRegions || selected
    }
    
    /**
     * Passing false shows the required-name error under the last-name field, and passing true
     * removes it.
     */
    override fun setLastNameValid(isValid: Boolean) {
        updateFieldError(binding.credentialsFrame.tilLastName, isValid)
    }
    
    override fun setFirstNameValid(isValid: Boolean) {
        updateFieldError(binding.credentialsFrame.tilFirstName, isValid)
    }
    
    override fun setSignInButtonEnabled(enabled: Boolean) {
        // While the checkbox is shown it must also be ticked. When it is not shown, enabled
        // alone decides whether sign-in is enabled.
        if (binding.configurableTextFrame.guestLoginCheckbox.visibility == View.VISIBLE) {
            binding.guestSignInFrame.btnSignIn.isEnabled =
                binding.configurableTextFrame.guestLoginCheckbox.isChecked && enabled
        } else {
            binding.guestSignInFrame.btnSignIn.isEnabled = enabled
        }
    }

    /**
     * Does nothing while the fragment has no activity. When the keyboard opens it scrolls to the
     * bottom and hides the logo, and when it closes it shows the logo again. Focus is then given
     * back to whichever view held it before these layout changes.
     */
    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        AppLogger.info(TAG, "onKeyboardVisibilityChanged(): keyboardVisible = $keyboardVisible")
        
        activity?.let {
            val focusedView = it.currentFocus
            
            if (keyboardVisible) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
            
            binding.imgSignInLogo.visibility = if (keyboardVisible) View.GONE else View.VISIBLE
            focusedView?.requestFocus()
        }
    }

    /**
     * Turns both name fields on or off together.
     */
    fun setNameFieldsEnabled(enabled: Boolean) {
        binding.credentialsFrame.firstNameEditText.isEnabled = enabled
        binding.credentialsFrame.lastNameEditText.isEnabled = enabled
    }

    /**
     * Runs after onViewCreated, so binding and dumpLogsViewModel already exist here. A touch on
     * the logo, as judged by dumpLogsHelper, starts dumping on the activity-scoped view model. The
     * last-name field is widened to the full row, and region loading begins, with
     * RegionListSubscriber receiving the result.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        binding.imgSignInLogo.setOnTouchListener(dumpLogsHelper.createTouchListener(true, object : DumpLogsHelper.DumpCallback {
            override fun dump(isRecentStorageGranted: Boolean, isDocumentUri: Boolean, argumentValue: String?) {
                dumpLogsViewModel?.startDumping(isRecentStorageGranted, isDocumentUri, argumentValue)
            }
        }))
        val lastNameLayoutParams = binding.credentialsFrame.tilLastName.layoutParams
        lastNameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.credentialsFrame.tilLastName.layoutParams = lastNameLayoutParams

        presenter.loadRegions().subscribe(RegionListSubscriber(this))
    }
    
    /**
     * Throws ClassCastException when the context is not an ExternalAppLauncher, when the guestUri
     * argument is missing or not a Uri, or when the application is not a CircuitApplication.
     * requireArguments also throws when there are no arguments, which createArguments supplies.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        
        if (context is ExternalAppLauncher) {
            this.listener = context
        } else {
            throw ClassCastException("Expected value type " + ExternalAppLauncher::class.java.canonicalName + ". Actual is " + context.javaClass.canonicalName)
        }
        
        val applicationContext = context.applicationContext
        if (applicationContext is CircuitApplication) {
            val appComponent = applicationContext.appComponent as AppComponent
            val parcelable = requireArguments().getParcelable<Parcelable>(IntentExtras.guestUri)
            val uri = parcelable as? Uri
                ?: throw ClassCastException("Expected value type " + Uri::class.java.canonicalName + ". Actual is " + parcelable?.javaClass?.canonicalName)
            // Bundles the URI, the label and this view. Its fields are then passed to
            // TermsPresenter.
            val viewRequest = ViewRequest(
                uri,
                requireArguments().getString(IntentExtras.guestConfigurableText),
                this
            )
            val clientHolder = AppComponent.ClientHolder(appComponent, viewRequest)
            presenter = TermsPresenter(
                viewRequest.uri,
                viewRequest.label,
                viewRequest.view,
                appComponent.getUserSession(),
                appComponent.getTenantSettings(),
                appComponent.getContactSync()
            )
            dumpLogsViewModelFactory = appComponent.dumpLogsFactory
            appComponent.restartHelper
            dumpLogsHelper = AppComponent.createDumpLogsHelper(appComponent)
            
            // The view model provider is created on first use and cached in the component
            var viewModelProvider = clientHolder.guestSignInViewModelProvider
            if (viewModelProvider == null) {
                // The cached provider is reused on later attaches, so the view-model factory below
                // always wraps the same provider instance.
                viewModelProvider = AppComponent.ClientHolder.ClientHolderProvider(appComponent, clientHolder, 0)
                clientHolder.guestSignInViewModelProvider = viewModelProvider
            }
            guestSignInViewModelFactory = GuestSignInViewModel.GuestSignInViewModelFactory(viewModelProvider)
            
            dumpLogsHelper.init(this, false)
        } else {
            throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName + ". Actual is " + applicationContext?.javaClass?.canonicalName)
        }
    }
    
    /**
     * Handles clicks from the three views registered in onViewCreated, chosen by view ID.
     */
    override fun onClick(view: View) {
        
        when (view.id) {
            R.id.btnSignIn -> {
                AppLogger.userAction(TAG, "Guest sign in")
                hideProgress()
                // When requestMissingPermissions returns false and the fragment is still added,
                // the button text is swapped for a progress bar and sign-in starts at once.
                // Otherwise sign-in resumes in onRequestPermissionsResult once every permission is
                // granted.
                if (!PermissionHelper.requestMissingPermissions(this, PERMISSIONS_REQUEST_CODE) && isAdded) {
                    binding.guestSignInFrame.btnSignIn.text = null
                    binding.guestSignInFrame.prbarSignInLoading.visibility = View.VISIBLE
                    guestSignInViewModel.signInWithCheckConnecting()
                }
            }
            R.id.toCircuitLogin -> {
                // Fades the view to 0.6 alpha for 50 ms as press feedback. Since fillAfter is not
                // set, the view goes back to full opacity.
                val animation = AlphaAnimation(1.0f, 0.6f)
                animation.duration = 50
                view.startAnimation(animation)

                if (!goToCircuitLoginClicked) {
                    hideProgress()
                    goToCircuitLoginClicked = true

                    val activity = activity

                    if (activity != null) {
                        listener?.attachActivity(activity)
                    }
                }
            }
            R.id.regionListSpinnerText -> {
                regionList?.let { regions ->
                    context?.let { context ->
                        val displayNames = ArrayList<String>(regions.size)
                        for (region in regions) {
                            displayNames.add(region.displayName)
                        }
                        // Moves the popup up by half the list's height, counted in spinner-text
                        // heights. For example, 5 regions with a 48 px text height give -(2.5 ×
                        // 48) = -120, which lifts the popup 120 px.
                        val verticalOffset = -((regions.size / 2.0) * binding.credentialsFrame.regionListSpinnerText.height).roundToInt()
                        ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                            displayNames
                        ).also { adapter ->
                            ListPopupWindow(context).apply {
                                anchorView = view
                                setVerticalOffset(verticalOffset)
                                width = binding.credentialsFrame.regionListSpinnerText.width
                                setAdapter(adapter)
                                // displayNames is built in the same order as regions, so one list
                                // position indexes both lists for the click listener, which also
                                // receives the popup.
                                setOnItemClickListener(RegionSpinnerItemClickListener(this@GuestSignInFragment, displayNames, regions, this))
                                isModal = true
                                show()
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Inflates the layout and binds each required view by ID. A missing view throws
     * NullPointerException with its resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_guest_login, container, false)
        
        val btnAlreadyParticipant = view.findViewById<TextView>(R.id.alreadyParticipantBtn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.alreadyParticipantBtn))
        
        val configurableTextFrameView = view.findViewById<View>(R.id.configurableTextFrame)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.configurableTextFrame))
        val guestLoginCheckbox = configurableTextFrameView.findViewById<CheckBox>(R.id.guestLoginCheckbox)
            ?: throw NullPointerException("Missing required view with ID: " + configurableTextFrameView.resources.getResourceName(R.id.guestLoginCheckbox))
        val guestLoginConfigurableTxt = configurableTextFrameView.findViewById<TextView>(R.id.guestLoginConfigurableTxt)
            ?: throw NullPointerException("Missing required view with ID: " + configurableTextFrameView.resources.getResourceName(R.id.guestLoginConfigurableTxt))
        val configurableTextFrame = ConfigurableTextFrameBinding(
            configurableTextFrameView as LinearLayout,
            guestLoginCheckbox,
            guestLoginConfigurableTxt
        )
        
        val credentialsFrameView = view.findViewById<View>(R.id.credentialsFrame)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.credentialsFrame))
        val firstNameEditText = credentialsFrameView.findViewById<EditText>(R.id.firstNameEditText)
            ?: throw NullPointerException("Missing required view with ID: " + credentialsFrameView.resources.getResourceName(R.id.firstNameEditText))
        val lastNameEditText = credentialsFrameView.findViewById<EditText>(R.id.lastNameEditText)
            ?: throw NullPointerException("Missing required view with ID: " + credentialsFrameView.resources.getResourceName(R.id.lastNameEditText))
        val regionListSpinnerText = credentialsFrameView.findViewById<TextView>(R.id.regionListSpinnerText)
            ?: throw NullPointerException("Missing required view with ID: " + credentialsFrameView.resources.getResourceName(R.id.regionListSpinnerText))
        val tilFirstName = credentialsFrameView.findViewById<TextInputLayout>(R.id.tilFirstName)
            ?: throw NullPointerException("Missing required view with ID: " + credentialsFrameView.resources.getResourceName(R.id.tilFirstName))
        val tilLastName = credentialsFrameView.findViewById<TextInputLayout>(R.id.tilLastName)
            ?: throw NullPointerException("Missing required view with ID: " + credentialsFrameView.resources.getResourceName(R.id.tilLastName))
        val credentialsFrame = CredentialsFrameBinding(
            credentialsFrameView as LinearLayout,
            firstNameEditText,
            lastNameEditText,
            regionListSpinnerText,
            tilFirstName,
            tilLastName
        )
        
        val guestSignInFrameView = view.findViewById<View>(R.id.guestSignInFrame)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guestSignInFrame))
        val guestSignInFrame = SignInBinding.bind(guestSignInFrameView)
        
        val imgSignInLogo = view.findViewById<ImageView>(R.id.imgSignInLogo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgSignInLogo))
        // The layout root itself is the scroll view. It is cast directly, so a different root type
        // throws ClassCastException, and it is passed to GuestLoginBinding both as the root and as
        // scrollView.
        val scrollView = view as ScrollView
        val toCircuitLogin = view.findViewById<TextView>(R.id.toCircuitLogin)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toCircuitLogin))
        
        val viewBinding = GuestLoginBinding(
            scrollView,
            btnAlreadyParticipant,
            configurableTextFrame,
            credentialsFrame,
            guestSignInFrame,
            imgSignInLogo,
            scrollView,
            toCircuitLogin
        )
        
        _binding = viewBinding
        
        return viewBinding.root
    }
    
    /**
     * Removes the logo touch listener and unregisters the keyboard watcher while the activity is
     * still reachable. _binding is cleared after super, so any binding access after this throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        
        binding.imgSignInLogo.setOnTouchListener(null)
        
        keyboardHelper?.let {
            if(activity != null)
                it.unregister(requireActivity())
        }
        
        super.onDestroyView()
        _binding = null
    }
    
    /**
     * Drops the listener and disposes the presenter only if onAttach got far enough to create it,
     * then resets the dump-logs helper and clears disposables.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        
        if (::presenter.isInitialized) {
            presenter.dispose()
        }
        
        dumpLogsHelper.reset()
        
        disposables.clear()
    }

    /**
     * Handles only the request code this fragment uses, and starts sign-in only when all
     * permissions were granted and the fragment is still added. Other codes go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (PermissionHelper.isAllGranted(permissions, grantResults) && isAdded) {
                guestSignInViewModel.signInWithCheckConnecting()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        
        // Passes true only on a launch without saved state, and false after the fragment is
        // recreated.
        presenter.setLoading(isFirstLaunch)
    }

    /**
     * Stores the picked region and the toCircuitLogin guard. onViewCreated reads them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(IntentExtras.regionId, selectedRegion)
        outState.putBoolean("GO_TO_CIRCUIT_LOGIN_CLICKED", goToCircuitLoginClicked)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        
        super.onViewCreated(view, savedInstanceState)
        
        // Scoped to the activity, so the instance outlives this fragment's view. Its state is
        // observed with viewLifecycleOwner, which stops observation when the view is destroyed.
        dumpLogsViewModel =
            ViewModelProvider(requireActivity(),
                dumpLogsViewModelFactory
            ).get(DumpLogsViewModel::class.java)
        dumpLogsViewModel?.state?.observe(viewLifecycleOwner, GuestSignInDumpLogsObserver(this))
        
        // Toggling the checkbox applies the same enable rule as setSignInButtonEnabled, with
        // search state and region state as the input.
        binding.configurableTextFrame.guestLoginCheckbox.setOnCheckedChangeListener { _, _ ->
            setSignInButtonEnabled(presenter.isSearchEnabled() && isRegionValid())
        }

        binding.guestSignInFrame.btnSignIn.setOnClickListener(this)
        binding.toCircuitLogin.setOnClickListener(this)
        binding.credentialsFrame.regionListSpinnerText.setOnClickListener(this)

        binding.imgSignInLogo.isEnabled = true
        
        // Registered against the activity here and unregistered in onDestroyView, so each view
        // lifetime gets its own watcher.
        keyboardHelper = KeyboardVisibilityWatcher()
        keyboardHelper?.register(activity, this)
        
        // Restores the region and the guard from saved state. A launch with no saved state marks
        // isFirstLaunch so that onResume passes true.
        if (savedInstanceState != null) {
            selectedRegion = savedInstanceState.getString(IntentExtras.regionId)
            goToCircuitLoginClicked = savedInstanceState.getBoolean("GO_TO_CIRCUIT_LOGIN_CLICKED")
            isFirstLaunch = false
        } else {
            isFirstLaunch = true
        }

        // After each edit, the whole first-name text goes to presenter.setRegionName.
        binding.credentialsFrame.firstNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                presenter.setRegionName(s.toString())
            }
        })

        // After each edit, the whole last-name text goes to presenter.setSearchQuery.
        binding.credentialsFrame.lastNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                presenter.setSearchQuery(s.toString())
            }
        })
        
        // Each sign-in event reads the fields' current text and selectedRegion at that moment and
        // passes them to listener.showNotice.
        guestSignInViewModel.signInEvent.observe(viewLifecycleOwner, Observer {
            listener?.showNotice(binding.credentialsFrame.firstNameEditText.text.toString(), binding.credentialsFrame.lastNameEditText.text.toString(), selectedRegion)
        })
    }
    
    /**
     * When hasAttendees is true the error is turned off. When it is false the error is turned on
     * with the required-name message.
     */
    private fun updateFieldError(textInputLayout: TextInputLayout, hasAttendees: Boolean) {
        if (hasAttendees) {
            textInputLayout.setErrorEnabled(false)
        } else {
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = getString(R.string.res_NameOnlyRequired)
        }
    }
    
    companion object {
        /**
         * onClick passes this code to PermissionHelper, and onRequestPermissionsResult matches on
         * it.
         */
        const val PERMISSIONS_REQUEST_CODE = 0
        private const val TAG = "GuestSignInFragment"

        /**
         * Builds the bundle that onAttach reads. A null uri passes through here, but onAttach then
         * throws ClassCastException because the cast to Uri fails.
         */
        @JvmStatic
        fun createArguments(uri: Uri?, label: String?): Bundle {
            return bundleOf(
                Pair(IntentExtras.guestUri, uri),
                Pair(IntentExtras.guestConfigurableText, label)
            )
        }
        
        /**
         * Needs a live view, because it reaches through binding. The region text becomes
         * INVISIBLE, so it still holds its space. The first-name field is widened to the full row,
         * the same way onActivityCreated widens the last-name field.
         */
        @JvmStatic
        fun resetRegionSpinner(fragment: GuestSignInFragment) {
            // With selectedRegion cleared, isRegionValid is true only while the region list is null
            // or empty.
            fragment.selectedRegion = null
            fragment.binding.credentialsFrame.regionListSpinnerText.visibility = View.INVISIBLE
            val layoutParams = fragment.binding.credentialsFrame.tilFirstName.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            fragment.binding.credentialsFrame.tilFirstName.layoutParams = layoutParams
        }
    }
}
