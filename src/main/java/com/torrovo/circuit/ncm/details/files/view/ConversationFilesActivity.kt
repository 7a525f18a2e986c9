/*
 * Shows a conversation's shared files by hosting a content list fragment and acting as its
 * ContentFeatureView. Sorting choices are written into the view model's sortingOptions LiveData,
 * and link, video and image requests are passed on to helpers. onCreate assigns the view-model
 * factory before anything reads conversationFilesVM, then observes paging states. Only on a fresh
 * start does it add the list fragment, with the conversation id taken from the launching intent.
 * On recreation the restored fragment is kept, so no second copy is added.
 */
package com.torrovo.circuit.ncm.details.files.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.features.content.ContentFragment
import com.torrovo.circuit.features.content.ContentSortingFragment
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.ncm.details.files.viewmodel.handleConversationItemClick
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.ContentFeatureView
import unnamed.ContentListViewModel
import unnamed.ConversationFilesObserver
import unnamed.addFragment
import unnamed.addFragmentInBackStack
import unnamed.getStringExtraOrEmpty
import unnamed.openImageViewer
import unnamed.startVideoPlayer

class ConversationFilesActivity : BaseActivity(),
    ContentFeatureView {

    /**
     * Assigned in onCreate. The viewModels lambda reads it lazily, on the first access to
     * conversationFilesVM.
     */
    lateinit var conversationFilesVMFactory: ContentListViewModel.ViewModelFactory
    val conversationFilesVM by viewModels<ContentListViewModel> { conversationFilesVMFactory }

    override fun getSortingOptionsLiveData(): LiveData<ContentRepositoryWrapper.ContentSortingOptions> {
        return conversationFilesVM.sortingOptions
    }

    override fun setSortBy(sortingOptions: ContentRepositoryWrapper.ContentSortingOptions) {
        // Setting value directly requires the main thread. Observers of the LiveData returned by
        // getSortingOptionsLiveData then receive the new options.
        conversationFilesVM.sortingOptions.value = sortingOptions
    }

    override fun setSortOrder(sortingOptions: ContentRepositoryWrapper.ContentSortingOptions) {
        // Puts the sorting screen into the same container and records the change on the back
        // stack, so Back returns to the list.
        addFragmentInBackStack(
            ContentSortingFragment.newInstance(sortingOptions),
            R.id.fragment_container,
            null,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        val app = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. " +
                        "Actual is ${applicationContext?.javaClass?.canonicalName}"
            )
        val component = app.appComponent
        // This must be assigned before the observe call below, which is the first read of
        // conversationFilesVM.
        conversationFilesVMFactory = ContentListViewModel.ViewModelFactory(AppComponent.ProviderSwitch(component.self, 93))
        setContentView(R.layout.activity_conversation_files)

        // The activity is the lifecycle owner here, so paging updates stop reaching
        // ConversationFilesObserver once it is destroyed.
        conversationFilesVM.pagingStates.observe(this, ConversationFilesObserver(this))

        if (savedInstanceState == null) {
            val intent = intent
            val conversationId = intent.getStringExtraOrEmpty("extraConversationId")

            val contentFragment = ContentFragment()
            // The id is passed under the key "conversationId", which is different from the intent
            // extra key it was read from.
            val bundle = bundleOf(Pair("conversationId", conversationId))
            contentFragment.arguments = bundle
            addFragment(
                contentFragment,
                R.id.fragment_container,
                null
            )
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun openLink(convId: String, itemId: String) {
        conversationFilesVM.launch { conversationFilesVM.handleConversationItemClick(convId, itemId) }
    }

    override fun openVideo(videoItem: VideoItem) {
        startVideoPlayer(videoItem, false)
    }

    override fun showImages(imageItems: List<ImageItem>) {
        openImageViewer(imageItems,
            0
        )
    }

    override fun showMessage(
        spaceId: String,
        topicId: String,
        messageId: String?,
    ) {
        // Not handled on this screen
    }

    companion object {
        private const val TAG = "ConversationFilesActivity"
        const val initial = 0
    }
}
