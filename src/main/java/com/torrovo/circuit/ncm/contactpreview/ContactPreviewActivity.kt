/*
 * Hosts the contact preview screen. On creation it injects its fields from the application
 * component and subscribes to the view model's conversation, title and signal live data. On a
 * first launch only, it places a preview fragment that carries the user id. The fragment shares
 * this activity-scoped view model, so values it posts reach these observers.
 */
package com.torrovo.circuit.ncm.contactpreview

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.BaseActivity
import unnamed.ContactPreviewCallback
import unnamed.ContactPreviewViewModel
import unnamed.ConversationLoadCallback
import unnamed.IntentExtras
import unnamed.UnexpectedErrorCallback
import unnamed.getStringExtraOrEmpty
import unnamed.replaceFragment

class ContactPreviewActivity : BaseActivity(R.layout.activity_contact_preview) {

    @Inject
    lateinit var appResources: AppResources

    @Inject
    lateinit var viewModelFactory: ContactPreviewViewModel.ViewModelFactory

    /**
     * The delegate is lazy and calls the factory on first access, which comes at the observe calls
     * below; reading it before inject would hit the uninitialised lateinit factory.
     */
    val viewModel: ContactPreviewViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("ContactPreviewActivity", "onCreate")
        super.onCreate(savedInstanceState)
        val appContext = applicationContext
        // Injection needs the application to be CircuitApplication; any other type fails fast,
        // naming both classes.
        val circuitApplication = appContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${appContext?.javaClass?.canonicalName}"
            )
        circuitApplication.appComponent.inject(this)

        viewModel.conversationLiveData.observe(this, ConversationLoadCallback(this))
        viewModel.title.observe(this, ContactPreviewCallback(this))
        viewModel.signal.observe(this, UnexpectedErrorCallback(this))

        // A restored state means the fragment manager has already brought the fragment back, so
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = ContactPreviewFragment()
            fragment.arguments = bundleOf(IntentExtras.userId to intent.getStringExtraOrEmpty(IntentExtras.userId))

            replaceFragment(
                fragment,
                R.id.fragment_container,
                "ContactPreviewFragment"
            )
        }
    }

    override fun onDestroy() {
        AppLogger.info("ContactPreviewActivity", "onDestroy")
        super.onDestroy()
    }
}
