/*
 * Shows one user's preview and lets the viewer start a direct conversation with them. Fields are
 * injected in onAttach and the layout is inflated in onCreateView. onViewCreated wires the
 * toolbar, observes the user live data and starts loading the user from cache. Work runs through
 * the view model shared with the host activity, so the conversation and signal values posted from
 * here are handled by the activity's observers.
 */
package com.torrovo.circuit.ncm.contactpreview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AvatarFactory
import unnamed.ContactPreviewCloseListener
import unnamed.ContactPreviewMenuListener
import unnamed.ContactPreviewUserObserver
import unnamed.ContactPreviewViewModel
import unnamed.IntentExtras
import unnamed.UserAvatarDrawableFactory
import unnamed.createBinder

class ContactPreviewFragment : Fragment() {

    @Inject
    lateinit var appResources: AppResources

    @Inject
    lateinit var defaultDirectAvatarFactory: UserAvatarDrawableFactory

    @Inject
    lateinit var avatarFactory: AvatarFactory

    @Inject
    lateinit var contactPreviewVMFactory: ContactPreviewViewModel.ViewModelFactory

    /**
     * Read once from the arguments the activity set; null when there are no arguments or no such
     * key.
     */
    val userId: String? by lazy { arguments?.getString(IntentExtras.userId) }

    /**
     * Scoped to the host activity, so it is the same instance the activity observes.
     */
    val viewModel: ContactPreviewViewModel by activityViewModels { contactPreviewVMFactory }

    val binder = createBinder(this)

    val photoView: ImageView by binder.c(R.id.contact_preview_image)
    val userNameView: TextView by binder.c(R.id.contact_preview_username)
    val descriptionView: TextView by binder.c(R.id.contact_preview_description)
    val toolbar: Toolbar by binder.c(R.id.contact_preview_toolbar)
    val startConversationButton: Button by binder.c(R.id.contact_preview_start_conversation)

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appContext = context.applicationContext
        val circuitApplication = appContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${appContext?.javaClass?.canonicalName}"
            )
        // onAttach runs before any view callback, so the factory and the other lateinit fields are
        // set before viewModel is first read in onViewCreated.
        circuitApplication.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_contact_preview, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info("ContactPreviewFragment", "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("ContactPreviewFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener(ContactPreviewCloseListener(this))
        toolbar.setOnMenuItemClickListener(ContactPreviewMenuListener(this))

        // Bound to the view lifecycle, so the observer goes away in onDestroyView and a recreated
        // view does not add a second one.
        viewModel.userLiveData.observe(viewLifecycleOwner, ContactPreviewUserObserver(this))

        // Without a user id the button does nothing; otherwise conversation creation runs on the
        // io dispatcher the view model exposes.
        startConversationButton.setOnClickListener {
            userId?.let { userId ->
                viewModel.launch(viewModel.dispatchers.io) {
                    createConversationTask(userId = userId, viewModel = viewModel)
                }
            }
        }

        userId?.let { userId ->
            viewModel.launch(viewModel.dispatchers.default) {
                loadUserFromCache(userId = userId, viewModel = viewModel)
            }
        } ?: run {
            // With no user id nothing can load, so a null is posted to signal, which the
            // activity's unexpected-error observer receives.
            viewModel.signal.postValue(null)
        }
    }
}
