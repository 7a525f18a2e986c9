/*
 * Lets the user edit their own profile: names, job title, company, a list of phone numbers, a list
 * of email addresses and the avatar. The fragment holds only views, while EditProfileViewModel
 * holds the user, the phone and email lists and the avatar Uri. The fragment copies the rows it
 * reads from the layouts into the view model on save and when state is saved, and rebuilds the
 * rows from it after recreation. Avatar changes go from AvatarUpdateDialog callbacks to a camera
 * or picker activity, and onActivityResult hands the resulting Uri to the view model for upload.
 * onAttach must fill the injected fields before viewModel is first read, because its factory comes
 * from them.
 */
package com.torrovo.circuit.ncm.userprofile.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import kotlinx.coroutines.launch
import net.mirivio.protobuf.user.EmailAddress
import net.mirivio.protobuf.user.PhoneNumber
import net.mirivio.protobuf.user.User
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AvatarFactory
import unnamed.AvatarUpdateDialog
import unnamed.BaseActivity
import unnamed.AppComponent
import unnamed.EditProfileStateObserver
import unnamed.EditProfileViewModel
import unnamed.GlideApp
import unnamed.MessageObserver
import unnamed.ProfileEventObserver
import unnamed.UserAvatarDrawableFactory
import unnamed.arePermissionsGranted
import unnamed.bindView
import unnamed.canStartCamera
import unnamed.hasDefaultUserAvatarOnly
import unnamed.newMediaFile
import unnamed.requestMissingPermissions
import unnamed.startActivityForResult
import java.io.IOException

class EditProfileFragment : Fragment(), AvatarUpdateDialog.AvatarActionListener {

    /**
     * Set in onAttach. The viewModels delegate below reads it on first access, so touching
     * viewModel before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var editProfileViewModelFactory: EditProfileViewModel.ViewModelFactory
    lateinit var avatarFactory: AvatarFactory
    lateinit var defaultDirectAvatarFactory: UserAvatarDrawableFactory
    lateinit var appResources: AppResources

    /**
     * Set to true only after a camera capture returns RESULT_OK with a non-empty avatar Uri.
     * onStart uses it to repeat the upload.
     */
    var avatarChanged = false
    /**
     * Both flags are read by onPrepareOptionsMenu to show and enable the done item.
     */
    var saveVisible = false
    var saveEnabled = true

    /**
     * Stays 0 until onActivityCreated loads it from resources. bindAvatar passes it to the
     * drawable factory for the initials text.
     */
    var avatarTextSize: Float = 0.toFloat()

    /**
     * Views bound by id in the layout inflated in onCreateView. They are only usable while the
     * fragment has a view.
     */
    val toolbar by bindView<Toolbar>(R.id.toolbar)
    val emailAddressesLayout by bindView<LinearLayout>(R.id.emailAddressesLayout)
    val phoneNumbersLayout by bindView<LinearLayout>(R.id.phoneNumbersLayout)
    val firstNameLayout by bindView<TextInputLayout>(R.id.firstNameLayout)
    val lastNameLayout by bindView<TextInputLayout>(R.id.lastNameLayout)
    val jobTitleLayout by bindView<TextInputLayout>(R.id.jobTitleLayout)
    val companyNameLayout by bindView<TextInputLayout>(R.id.companyNameLayout)
    val avatarImg by bindView<ImageView>(R.id.avatarImg)
    val addEmailBtn by bindView<TextView>(R.id.addEmailBtn)
    val addPhoneBtn by bindView<TextView>(R.id.addPhoneBtn)
    val emailLabel by bindView<TextView>(R.id.emailLabel)
    val phoneLabel by bindView<TextView>(R.id.phoneLabel)
    val avatarUploadingSpinner by  bindView<ProgressBar>(R.id.avatarUploadingSpinner)

    /**
     * One shared listener serves every email row and one serves every phone row. Each takes the
     * closed row as its argument.
     */
    val emailCloseListener = EmailCloseListener()
    val phoneCloseListener = PhoneCloseListener()

    /**
     * Created through editProfileViewModelFactory, so it lives as long as the fragment's
     * ViewModelStore and keeps the lists across view recreation.
     */
    val viewModel by viewModels<EditProfileViewModel> { editProfileViewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val applicationContext = context.applicationContext
        // The application must be CircuitApplication, otherwise the attach fails with a
        // ClassCastException naming both types.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        (application.appComponent as AppComponent).run {
            // The view model provider is created lazily and cached on the component
            var viewModelProvider = editProfileViewModelProvider
            if (viewModelProvider == null) {
                viewModelProvider = AppComponent.ProviderSwitch(self, 35)
                editProfileViewModelProvider = viewModelProvider
            }
            // The factory wraps the cached provider, so the view model instance comes from the
            // component's provider.
            editProfileViewModelFactory = EditProfileViewModel.ViewModelFactory(viewModelProvider)
            avatarFactory = inboxSource
            defaultDirectAvatarFactory = UserAvatarDrawableFactory()
            appResources = resourceWrapper
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val currentActivity = activity
        (currentActivity as? BaseActivity
            ?: throw ClassCastException("Expected value type ${BaseActivity::class.java.canonicalName}. Actual is ${currentActivity?.javaClass?.canonicalName}")).apply {
            // The toolbar acts as the action bar but gets no up arrow. A close icon is set below
            // instead, and its click runs handleBackPress, which finishes the activity.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        toolbar.setNavigationIcon(R.drawable.icon_close_charcoal50_selector)
        toolbar.setNavigationOnClickListener { if (handleBackPress(this)) return@setNavigationOnClickListener }

        addPhoneBtn.setOnClickListener {
            val phoneInputView = createPhoneView().apply {
                // Phone row ids start at 1000 plus the current row count, so with two rows present
                // the new row gets 1002. Email rows use 2000 upward, which keeps the two lists'
                // ids apart.
                val id = 1000 + phoneNumbersLayout.childCount
                setChildViewsIds(id)
                setId(id)
            }
            phoneNumbersLayout.addView(phoneInputView)
            phoneInputView.setOnCloseListener(phoneCloseListener)
            // Focus moves to the new row, then the add button is hidden once the row limit is
            // reached.
            phoneInputView.requestFocus()
            updateAddPhoneVisibility()
        }
        addEmailBtn.setOnClickListener {
            val emailInputView = createEmailView().apply {
                val id = 2000 + emailAddressesLayout.childCount
                setChildViewsIds(id)
                setId(id)
            }
            emailAddressesLayout.addView(emailInputView)
            emailInputView.setOnCloseListener(emailCloseListener)
            emailInputView.requestFocus()
            updateAddEmailVisibility()
        }
        avatarImg.setOnClickListener {
            val isDefaultAvatar = viewModel.isReady
            childFragmentManager.apply {
                // Showing a dialog after state is saved throws IllegalStateException, so the tap
                // is ignored in that window.
                if (!isStateSaved) {
                    AvatarUpdateDialog()
                        .apply {
                            // The dialog gets the flag through its arguments so it survives
                            // recreation. The listener does not, and onStart sets it again.
                            arguments = Bundle(1).apply { putBoolean("isDefaultAvatar", isDefaultAvatar) }
                            listener = this@EditProfileFragment
                        }
                        .show(this, "AvatarUpdateActionsDialog")
                }
            }
        }

        avatarTextSize = appResources.getFloat(R.dimen.avatar_large_xlarge_text_size)

        // Only on recreation: the rows are rebuilt from the lists that onSaveInstanceState pushed
        // into the view model.
        savedInstanceState?.apply {
            rebuildPhoneViews()
            rebuildEmailViews()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_myprofile_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The item may be missing from the menu, and then nothing is changed.
        menu.findItem(R.id.action_done)?.apply {
            isVisible = saveVisible
            isEnabled = saveEnabled
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_done) {
            var hasError = false
            AppLogger.userAction(TAG, "Save button pressed")
            // Phones are checked first and the loop stops at the first row with an error. The
            // email check runs only if no phone row has an error.
            for (index in 0 until phoneNumbersLayout.childCount) {
                val child = phoneNumbersLayout.getChildAt(index)
                val phoneInputView = child as? PhoneInputView
                    ?: throw ClassCastException("Expected value type ${PhoneInputView::class.java.canonicalName}. Actual is ${child.javaClass.canonicalName}")
                if (phoneInputView.isErrorEnabled()) {
                    hasError = true
                    break
                }
            }

            if (!hasError) {
                for (index in 0 until emailAddressesLayout.childCount) {
                    val child = emailAddressesLayout.getChildAt(index)
                    val emailInputView = child as? EmailInputView
                        ?: throw ClassCastException("Expected value type ${EmailInputView::class.java.canonicalName}. Actual is ${child.javaClass.canonicalName}")
                    if (emailInputView.isErrorShown()) {
                        hasError = true
                        break
                    }
                }
            }

            // Any invalid row blocks the save and shows a generic error toast instead.
            if (hasError) {
                showToast(R.string.res_UnexpectedError)
            } else {
                viewModel.apply {
                    // The collected rows are stored first, and the user object then takes the view
                    // model's lists, not the local results.
                    setEmailAddresses(collectEmailAddresses())
                    setPhoneNumbers(collectPhoneNumbers())
                    val user = this.user
                    when {
                        // With no loaded user, an error message is posted for the message observer
                        // rather than saving.
                        user == null -> messages.postValue(EditProfileViewModel.UploadMessage.ErrorMessage(R.string.res_UnexpectedError))
                        else -> {
                            // Marked incomplete before the save starts, so the observer of
                            // uploadComplete sees the change from false.
                            uploadComplete.postValue(false)
                            user.phoneNumbers = phoneNumbers
                            user.emailAddresses = emailAddresses
                            launch(block = saveChangesAction(user, this@apply))
                        }
                    }
                }
            }

            // The done item is reported as handled even when the save was refused.
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")

        // Hint animation is turned off on the four text fields while the observers fill them.
        setHintAnimations(false, jobTitleLayout, companyNameLayout, firstNameLayout, lastNameLayout)

        with(viewModel) {
            // All observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added again with the new view.
            profileEvents.observe(viewLifecycleOwner, ProfileEventObserver(this@EditProfileFragment))
            saveEvents.observe(viewLifecycleOwner, EditProfileStateObserver(this@EditProfileFragment))
            isSaveEnabled.observe(viewLifecycleOwner, EditProfileStateObserver(0, this@EditProfileFragment))
            uploadComplete.observe(viewLifecycleOwner, EditProfileStateObserver(1, this@EditProfileFragment))
            uploadingState.observe(viewLifecycleOwner, EditProfileStateObserver(2, this@EditProfileFragment))
            messages.observe(viewLifecycleOwner, MessageObserver(this@EditProfileFragment))
            // User data is loaded each time the view is created.
            launch(block = loadUserDataAction(this))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // With permissions granted the capture intent starts at once. Otherwise it starts only if
        // canStartCamera allows it for the activity.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (!arePermissionsGranted(permissions, grantResults)) {
                if (canStartCamera(requireActivity()))
                    startActivityForResult(REQUEST_TAKE_PHOTO, createImageCaptureIntent())
            } else {
                startActivityForResult(REQUEST_TAKE_PHOTO, createImageCaptureIntent())
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Rows exist only as views, so their current values are copied into the view model, which
        // outlives the view, for rebuildPhoneViews and rebuildEmailViews.
        viewModel.setPhoneNumbers(collectPhoneNumbers())
        viewModel.setEmailAddresses(collectEmailAddresses())
    }

    override fun onStart() {
        super.onStart()

        (childFragmentManager
                .findFragmentByTag("AvatarUpdateActionsDialog") as? AvatarUpdateDialog)
            ?.listener = this

        // Repeats the upload when a captured photo is waiting, for example when the fragment
        // restarts after the camera activity.
        if (viewModel.avatarUri != Uri.EMPTY && avatarChanged)
            viewModel.uploadAvatar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.info(TAG, "onActivityResult - requestCode = $requestCode, resultCode = $resultCode")

        // Any cancelled or failed result clears the stored Uri, so a later onStart does not upload
        // a stale capture.
        if (resultCode != Activity.RESULT_OK)
            viewModel.avatarUri = Uri.EMPTY

        // The picker returns the image Uri in the intent data. A null or empty Uri counts as
        // unreadable.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val avatarUri = data.data
            if (avatarUri == null || avatarUri == Uri.EMPTY)
                showToast(R.string.res_UploadFileErrorReadContents)
            else {
                viewModel.apply {
                    this.avatarUri = avatarUri
                    uploadAvatar()
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The camera writes to the Uri placed in EXTRA_OUTPUT by createImageCaptureIntent and
            // returns no data, so the stored Uri is what gets checked.
            if (viewModel.avatarUri != Uri.EMPTY) {
                avatarChanged = true
                viewModel.uploadAvatar()
            } else {
                showToast(R.string.res_UploadFileErrorReadContents)
            }
        }
    }

    override fun onTakePhoto() {
        // If requestMissingPermissions returns false the camera starts now. Otherwise the start
        // waits for onRequestPermissionsResult with REQUEST_PERMISSIONS.
        if (!requestMissingPermissions(REQUEST_PERMISSIONS))
            startActivityForResult(REQUEST_TAKE_PHOTO, createImageCaptureIntent())
    }

    override fun onChoosePhoto() {
        // Opens a chooser limited to the image MIME type. The result arrives with
        // REQUEST_CHOOSE_IMAGE.
        startActivityForResult(REQUEST_CHOOSE_IMAGE, "image/*")
    }

    override fun onDeletePhoto() {
        // Does nothing when no user is loaded. Otherwise all four avatar fields are set to an
        // empty string, and UserLoaded is posted so the observers redraw the profile.
        viewModel.user?.apply {
            viewModel.run {
                deleteUploadedAvatars()
                this@apply.setAvatar("")
                this@apply.setSmallImageUri("")
                this@apply.setAvatarLarge("")
                this@apply.setLargeImageUri("")
                profileEvents.postValue(EditProfileViewModel.ProfileEvent.UserLoaded(this@apply))
            }
        }
    }

    fun updateAddEmailVisibility() {
        // The add button stays visible while the row count is below the limit. With uploadIndex 0
        // the limit is 4, so 3 rows keep it visible and 4 hide it.
        addEmailBtn.visibility = if (emailAddressesLayout.childCount < 4 - viewModel.uploadIndex) View.VISIBLE else View.GONE
    }

    fun updateAddPhoneVisibility() {
        // The same rule for phones with a base of 5: with uploadCount 0, 4 rows keep the button
        // visible and 5 hide it.
        addPhoneBtn.visibility = if (phoneNumbersLayout.childCount < 5 - viewModel.uploadCount) View.VISIBLE else View.GONE
    }

    fun createPhoneView(): PhoneInputView {
        // Inflated against the layout for its layout params but not attached. The caller adds it.
        // A layout whose root is not PhoneInputView throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.edit_phone_number_view, phoneNumbersLayout, false)
        return view as? PhoneInputView
            ?: throw ClassCastException("Expected value type ${PhoneInputView::class.java.canonicalName}. Actual is ${view?.javaClass?.canonicalName}")
    }

    fun rebuildPhoneViews() {
        // Clearing first keeps rows from doubling when this runs again on the same view.
        phoneNumbersLayout.removeAllViews()

        // Entries with a null phoneNumber are skipped. Each remaining entry gets a row with an id
        // and a close listener, like a row added by hand.
        viewModel.phoneNumbers.toList().filter { it.phoneNumber != null }.forEach {
            val phoneInputView: PhoneInputView = createPhoneView()
            val id = 1000 + phoneNumbersLayout.childCount
            phoneInputView.setChildViewsIds(id)
            phoneInputView.id = id
            phoneNumbersLayout.addView(phoneInputView)
            phoneInputView.setOnCloseListener(phoneCloseListener)
            phoneInputView.setPhoneNumber(it)
        }
    }

    /**
     * Any child that is not a PhoneInputView throws. Rows whose getPhoneNumber returns null are
     * dropped, so the list may be shorter than the row count.
     */
    fun collectPhoneNumbers(): List<PhoneNumber> =
            (0 until phoneNumbersLayout.childCount).map {
                val child = phoneNumbersLayout.getChildAt(it)
                (child as? PhoneInputView
                    ?: throw ClassCastException("Expected value type ${PhoneInputView::class.java.canonicalName}. Actual is ${child?.javaClass?.canonicalName}")).getPhoneNumber()
            }.filterNotNull()

    /**
     * Same as collectPhoneNumbers for email rows. Rows whose email is null are left out.
     */
    fun collectEmailAddresses(): List<EmailAddress> =
            (0 until emailAddressesLayout.childCount).map {
                val child = emailAddressesLayout.getChildAt(it)
                (child as? EmailInputView
                    ?: throw ClassCastException("Expected value type ${EmailInputView::class.java.canonicalName}. Actual is ${child?.javaClass?.canonicalName}")).email
            }.filterNotNull()

    fun createEmailView(): EmailInputView {
        val view = layoutInflater.inflate(R.layout.edit_email_address_view, emailAddressesLayout, false)
        return view as? EmailInputView
            ?: throw ClassCastException("Expected value type ${EmailInputView::class.java.canonicalName}. Actual is ${view?.javaClass?.canonicalName}")
    }

    fun rebuildEmailViews() {
        emailAddressesLayout.removeAllViews()

        // Entries with a null address are skipped. Ids are assigned from 2000 in the order the
        // rows are added.
        viewModel.emailAddresses.toList().filter { it.address != null }.forEach {
            val emailInputView: EmailInputView = createEmailView()
            val id = 2000 + emailAddressesLayout.childCount
            emailInputView.setChildViewsIds(id)
            emailInputView.id = id
            emailAddressesLayout.addView(emailInputView)
            emailInputView.setOnCloseListener(emailCloseListener)
            emailInputView.setEmail(it)
        }
    }

    /**
     * Stores a new media Uri in the view model before returning, because onActivityResult reads it
     * back once the camera finishes.
     */
    fun createImageCaptureIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            viewModel.apply {
                // A missing context stores Uri.EMPTY. If newMediaFile throws, Uri.EMPTY is stored
                // as well.
                avatarUri = context?.newMediaFile() ?: Uri.EMPTY
            }
        } catch (ioe: IOException) {
            viewModel.avatarUri = Uri.EMPTY
            showToast(R.string.res_UploadFileErrorReadContents)
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.avatarUri)
        return takePictureIntent
    }

    fun showToast(@StringRes id: Int) {
        // Uses the fragment's context, which is null once the fragment is detached.
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows or clears the error of [layout] and tints its character counter accordingly.
     */
    fun updateFieldError(errorText: String?, layout: TextInputLayout, isValid: Boolean) {
        // The counter view may be absent, for example when the layout has no counter, and then
        // only the error state changes.
        val counterView = layout.findViewById<TextView>(R.id.textinput_counter)
        if (isValid) {
            layout.isErrorEnabled = false
            counterView?.setTextColor(counterView.context.getColor(R.color.charcoal50))
        } else {
            // The error text is set before the error is enabled.
            layout.error = errorText
            counterView?.setTextColor(counterView.context.getColor(R.color.light_red))
            layout.isErrorEnabled = true
        }
    }

    inner class EmailCloseListener : EmailInputView.OnCloseListener {
        /**
         * Removing a row can bring the count back under the limit, so the button visibility is
         * recomputed.
         */
        override fun onClose(emailInputView: EmailInputView) {
            emailAddressesLayout.removeView(emailInputView)
            updateAddEmailVisibility()
        }
    }

    inner class PhoneCloseListener : PhoneInputView.OnCloseListener {
        override fun onClose(phoneInputView: PhoneInputView) {
            phoneNumbersLayout.removeView(phoneInputView)
            updateAddPhoneVisibility()
        }
    }

    /**
     * Applies the same setting to every layout passed in.
     */
    fun setHintAnimations(enabled: Boolean, vararg layout: TextInputLayout) {
        layout.forEach {
            it.isHintAnimationEnabled = enabled
        }
    }

    companion object {
        private const val TAG = "EditProfileFragment"

        /**
         * Request codes that tell apart permission and activity results in the callbacks above.
         */
        private const val REQUEST_PERMISSIONS = 1
        private const val REQUEST_CHOOSE_IMAGE = 5542
        private const val REQUEST_TAKE_PHOTO = 5543

        /**
         * Handles pressing of the back button
         *
         * @return always true, the event is handled.
         */
        private fun handleBackPress(fragment: EditProfileFragment): Boolean {
            AppLogger.userAction(TAG, "Back button pressed.")
            return true.also {
                with(fragment.viewModel) {
                    // The view model is cleaned up before the activity closes, and the repository
                    // is cleared on every back press.
                    if (!isDirty) uploadJob?.cancel().also { deleteUploadedAvatars() }
                    userProfileRepository.clear()
                }
                AppLogger.info(TAG, "hideKeyboard")

                fragment.run {
                    // The keyboard is hidden using the fragment view's window token before the
                    // activity finishes.
                    val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    val inputMethodManager = systemService?.let {
                        it as? InputMethodManager
                            ?: throw ClassCastException("Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is ${it.javaClass.canonicalName}")
                    }
                    inputMethodManager!!
                        .hideSoftInputFromWindow(view?.windowToken, 0)

                    requireActivity().finish()
                }
            }
        }

        fun bindAvatar(fragment: EditProfileFragment, user: User) {
            // A user with only the default avatar is drawn locally from the user data. No image
            // load is started.
            if (user.hasDefaultUserAvatarOnly()) {
                fragment.avatarImg.setImageDrawable(fragment.defaultDirectAvatarFactory.createUserDrawable(user, fragment.avatarTextSize))
            } else {
                with(fragment) {
                    // Otherwise Glide loads the large avatar value from avatarFactory into a
                    // circular crop without a fade. The locally drawn placeholder shows until the
                    // load completes.
                    GlideApp.with(this)
                        .load(avatarFactory.getUserName(user, AvatarSize.LARGE))
                        .circleCrop()
                        .dontAnimate()
                        .placeholder(defaultDirectAvatarFactory.createUserPlaceholderDrawable(user, avatarTextSize))
                        .into(fragment.avatarImg)
                }
            }
        }
    }
}
