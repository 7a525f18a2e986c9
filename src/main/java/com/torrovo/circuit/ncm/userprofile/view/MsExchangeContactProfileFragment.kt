/*
 * Shows one contact's profile, with a list of contact-info items and a collapsing app bar. The
 * contact id comes from the fragment arguments, and the view model is built from it. onAttach must
 * set the view model factory before the viewModel delegate is first read, and onCreateView must
 * fill binding before onViewCreated reads it; onDestroyView clears it again. onViewCreated
 * connects each LiveData of the view model to a consumer object. Item taps and item selections
 * from the adapter come back through the ItemSelectionListener methods, which post values into
 * that same view model.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.telephony.calllog.view.DialPadFragment

import java.util.ArrayList

import unnamed.AppComponent
import unnamed.BaseActivity
import unnamed.ContactInfoAdapter
import unnamed.ContactViewModelFactory
import unnamed.ContactViewModelFactoryCreator
import unnamed.ExchangeProfileObserver
import unnamed.FragmentMsExchangeContactProfileBinding
import unnamed.IntentExtras
import unnamed.IntentUtils
import unnamed.MsContactInfoItem
import unnamed.MsExchangeContactProfileUpdater
import unnamed.MsExchangeContactProfileVM
import unnamed.PhoneNumberOptions
import unnamed.ProfileFragmentConsumer
import unnamed.MsExchangeContactProfileConsumer
import unnamed.ItemSelectionListener
import unnamed.AppLogger
import unnamed.UserAvatarDrawableFactory
import unnamed.addFragmentInBackStackWithAnimation

class MsExchangeContactProfileFragment : Fragment(), ItemSelectionListener {

    /**
     * Set in onAttach. The viewModel factory lambda reads it, so touching viewModel before attach
     * throws UninitializedPropertyAccessException.
     */
    lateinit var contactProfileVMFactory: ContactViewModelFactory.Marker
    /**
     * Non-null only between onCreateView and onDestroyView. Code that runs outside that window
     * must go through requireBinding, or check for null first.
     */
    var binding: FragmentMsExchangeContactProfileBinding? = null

    /**
     * Computed once on first read and cached. It falls back to an empty string when there are no
     * arguments or no userId key.
     */
    val contactId by lazy { arguments?.getString(IntentExtras.userId, "") ?: "" }

    /**
     * The factory lambda runs only when no view model for this fragment exists yet. It casts the
     * marker to ContactViewModelFactoryCreator and pulls a fresh dependency from its provider.
     */
    val viewModel: MsExchangeContactProfileVM by viewModels {
        val factory = contactProfileVMFactory
        ContactViewModelFactory(contactId, (factory as ContactViewModelFactoryCreator).provider.get())
    }

    lateinit var helper: UserAvatarDrawableFactory

    /**
     * Passes this fragment as the listener, so the adapter's item callbacks reach onItemSelected
     * and isItemSelected below.
     */
    val contactInfoAdapter: ContactInfoAdapter by lazy { ContactInfoAdapter(this) }
    /**
     * Needs a context, so it must not be read before the fragment is attached.
     */
    val avatarTextSize by lazy { requireContext().resources.getDimension(R.dimen.avatar_large_xlarge_text_size) }

    /**
     * requireNotNull throws IllegalArgumentException when binding is null, for example if this is
     * called after onDestroyView.
     */
    fun requireBinding(): FragmentMsExchangeContactProfileBinding = requireNotNull(binding)

    /**
     * Resolves its dependencies from the application object and throws ClassCastException when
     * that object is not a CircuitApplication.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val application = context.applicationContext
        if (application is CircuitApplication) {
            val appComponent = application.appComponent as AppComponent
            // Lazily create the provider for the view model factory
            var provider = appComponent.contactViewModelFactoryProvider
            // The provider is stored on the shared component, so only the first attach creates it
            // and later attaches reuse the same instance.
            if (provider == null) {
                provider = AppComponent.ProviderSwitch(appComponent.self, 33)
                appComponent.contactViewModelFactoryProvider = provider
            }
            contactProfileVMFactory = ContactViewModelFactoryCreator(provider)
            helper = UserAvatarDrawableFactory()
        } else {
            throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java
                    .canonicalName + ". Actual is " + application?.javaClass?.canonicalName
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the XML layout params of the root are not applied. The root is only
        // added to the container when it is returned.
        val view = inflater.inflate(R.layout.fragment_ms_exchange_contact_profile, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.appbar
        // missingId is updated just before each lookup. If, say, the app bar and collapsing
        // toolbar are found but the fake view is not, missingId still holds the fake view's id
        // when the chain falls through to the throw.
        val appbar = view.findViewById<AppBarLayout>(R.id.appbar)
        if (appbar != null) {
            missingId = R.id.collapsing_toolbar
            val collapsingToolbar = view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
            if (collapsingToolbar != null) {
                missingId = R.id.fakeViewToFixIssueWithCollapsingToolbarLayout
                val fakeView = view.findViewById<TextView>(R.id.fakeViewToFixIssueWithCollapsingToolbarLayout)
                if (fakeView != null) {
                    missingId = R.id.in_meeting_status
                    val inMeetingStatus = view.findViewById<TextView>(R.id.in_meeting_status)
                    if (inMeetingStatus != null) {
                        missingId = R.id.ms_contact_avatar
                        val contactAvatar = view.findViewById<ImageView>(R.id.ms_contact_avatar)
                        if (contactAvatar != null) {
                            missingId = R.id.ms_contact_information
                            val contactInformation = view.findViewById<RecyclerView>(R.id.ms_contact_information)
                            if (contactInformation != null) {
                                missingId = R.id.ms_contact_job_title
                                val contactJobTitle = view.findViewById<TextView>(R.id.ms_contact_job_title)
                                if (contactJobTitle != null) {
                                    missingId = R.id.ms_contact_name
                                    val contactName = view.findViewById<TextView>(R.id.ms_contact_name)
                                    if (contactName != null) {
                                        missingId = R.id.ms_contact_status_text
                                        val contactStatusText = view.findViewById<TextView>(R.id.ms_contact_status_text)
                                        if (contactStatusText != null) {
                                            missingId = R.id.ms_contact_toolbar
                                            val contactToolbar = view.findViewById<Toolbar>(R.id.ms_contact_toolbar)
                                            if (contactToolbar != null) {
                                                // The layout root is cast to CoordinatorLayout, so
                                                // changing the root type in the layout makes this
                                                // throw ClassCastException.
                                                binding = FragmentMsExchangeContactProfileBinding(
                                                    view as CoordinatorLayout, appbar, collapsingToolbar, fakeView,
                                                    inMeetingStatus, contactAvatar, contactInformation, contactJobTitle,
                                                    contactName, contactStatusText, contactToolbar
                                                )
                                                return requireBinding().root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form, which goes into the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * binding is nulled after super, so any later requireBinding call fails fast instead of
     * holding on to views that are gone.
     */
    override fun onDestroyView() {
        AppLogger.info("MsExchangeContactProfileFragment", "onDestroyView()")
        super.onDestroyView()
        binding = null
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it detaches at onDestroyView.
     * ProfileFragmentConsumer and MsExchangeContactProfileConsumer get an integer as their first
     * argument, which separates instances of the same class.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("MsExchangeContactProfileFragment", "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        // Binders
        viewModel.profileData.observe(
            viewLifecycleOwner,
            MsExchangeContactProfileUpdater<Any>(this)
        )

        viewModel.displayNameData.observe(
            viewLifecycleOwner,
            ProfileFragmentConsumer<String>(0, this)
        )

        viewModel.toastData.observe(
            viewLifecycleOwner,
            ProfileFragmentConsumer<String>(1, this)
        )

        viewModel.errorData.observe(
            viewLifecycleOwner,
            ProfileFragmentConsumer<String>(2, this)
        )

        viewModel.loadStateData.observe(
            viewLifecycleOwner,
            ExchangeProfileObserver<Any>(this)
        )

        viewModel.sessionMessageData.observe(
            viewLifecycleOwner,
            ProfileFragmentConsumer<String>(3, this)
        )

        viewModel.authorizedData.observe(
            viewLifecycleOwner,
            MsExchangeContactProfileConsumer<Any>(0, this)
        )
        viewModel.unauthorizedData.observe(
            viewLifecycleOwner,
            MsExchangeContactProfileConsumer<Any>(1, this)
        )

        with(requireBinding()) {
            // The host activity must be a BaseActivity, or this throws ClassCastException.
            with(activity as? BaseActivity ?: throw ClassCastException("Expected value type ${BaseActivity::class.java.canonicalName}. Actual is ${activity?.javaClass?.canonicalName}")) {
                setSupportActionBar(msContactToolbar)
            }

            msContactToolbar.setNavigationIcon(R.drawable.icon_arrow_back_charcoal50)
            msContactToolbar.setNavigationOnClickListener {
                // Uses the activity's back handling, which may pop this fragment.
                activity?.onBackPressed()
            }

            // Show the contact name in the toolbar only while the app bar is fully collapsed
            appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                appBarLayout.post {

                    // Skip when the fragment's view has been destroyed in the meantime
                    if (this@MsExchangeContactProfileFragment.view == null) {
                        return@post
                    }

                    // postValue hands the value to the displayNameData observer on the main
                    // thread. For example, with totalScrollRange 300, an offset of -300 gives abs
                    // 300 >= 300, so the display name is posted; an offset of -150 posts a single
                    // space instead.
                    viewModel.displayNameData.postValue(
                        if (
                            Math.abs(verticalOffset) >= requireBinding().appbar.totalScrollRange
                        ) {
                            viewModel.run { contactInfo.getDisplayName() }
                        } else {
                            " "
                        }
                    )
                }
            })

            // From here on, item events come back into this fragment through the adapter.
            msContactInformation.setAdapter(contactInfoAdapter)
        }
    }

    /**
     * The tapped item's data goes to errorData when phone calls are available and to toastData
     * otherwise. What happens next is up to the consumers observing those LiveData.
     */
    override fun onItemSelected(item: MsContactInfoItem) {
        val viewModel = viewModel
        if (viewModel.telephonyService.arePhoneCallsAvailable()) {
            viewModel.errorData.postValue(item.data)
        } else {
            viewModel.toastData.postValue(item.data)
        }
    }

    /**
     * Builds the choices for a selected number. "Copy" is always added, "via Circuit" only when
     * phone calls are available, and "via phone" only when an ACTION_DIAL intent resolves. For
     * example, with calls available and no dialer app, two options are posted. The method always
     * returns true.
     */
    override fun isItemSelected(item: MsContactInfoItem): Boolean {
        val viewModel = viewModel
        val options = ArrayList<String>()
        options.add(viewModel.appResources.getString(R.string.res_CallCopyNumber))
        if (viewModel.telephonyService.arePhoneCallsAvailable()) {
            options.add(viewModel.appResources.getString(R.string.res_CallViaCircuit))
        }
        // Uri.encode percent-escapes characters such as '+' or '#', so they survive inside the
        // tel: URI.
        val uri = Uri.parse("tel:" + Uri.encode(item.data))
        if (IntentUtils.canResolveIntent(Intent(Intent.ACTION_DIAL, uri))) {
            options.add(viewModel.appResources.getString(R.string.res_CallViaPhone))
        }
        // Sized to the list, so toArray fills this array and returns it instead of allocating a
        // new one.
        val itemsToDisplay = arrayOfNulls<String>(options.size)
        @Suppress("UNCHECKED_CAST")
        val optionArray = options.toArray(itemsToDisplay) as Array<String>
        // Posts to loadStateData, which ExchangeProfileObserver observes. The call-availability
        // flag is read again at this point, so it can differ from the earlier check if it changed
        // in between.
        viewModel.loadStateData.postValue(
            PhoneNumberOptions(item.data, optionArray, viewModel.telephonyService.arePhoneCallsAvailable())
        )
        return true
    }

    companion object {

        const val DEFAULT_POSITION = 0

        /**
         * Extension on the fragment. It starts the dialer with the encoded number only if some
         * activity can handle the intent, and otherwise does nothing.
         */
        @JvmStatic
        fun MsExchangeContactProfileFragment.dialNumber(contactPhoneNumber: String) {
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + Uri.encode(contactPhoneNumber))
            ).let {
                if (IntentUtils.canResolveIntent(it)) {
                    startActivity(it)
                }
            }
        }

        /**
         * Adds a DialPadFragment over the activity's content view with the tag "DialPadFragment".
         * The number is prefilled, and both the transfer flag and the add-to-call flag are false.
         */
        @JvmStatic
        fun MsExchangeContactProfileFragment.showDialPad(contactPhoneNumber: String) {
            requireActivity().addFragmentInBackStackWithAnimation(
                DialPadFragment().apply {
                    arguments = bundleOf(
                        IntentExtras.phoneNumber to contactPhoneNumber,
                        IntentExtras.isTransferCallAction to false,
                        IntentExtras.isAddingPhoneNumberToCall to false
                    )
                },
                android.R.id.content,
                "DialPadFragment",
                R.anim.slide_from_bottom_to_top,
                -1,
                -1,
                -1
            )
        }
    }
}
