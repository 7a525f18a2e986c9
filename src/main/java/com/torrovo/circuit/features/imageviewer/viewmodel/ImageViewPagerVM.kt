/*
 * Holds the state of a swipeable image gallery. onPageSelected turns the selected index into a
 * PageState and a downloading flag. downloadImage downloads the current item through one of two
 * downloaders, chosen by a feature flag. The view model registers on the EventBus at construction
 * and unregisters in onCleared. currentPosition links page selection to both the download and the
 * completion handling.
 */
package com.torrovo.circuit.features.imageviewer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.attachments.AttachmentItem
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.util.feature.Feature
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FileDownloadManager
import unnamed.BaseViewModel
import unnamed.CoroutineDispatchers
import unnamed.FeatureChecker
import unnamed.AttachmentDownloader
import unnamed.NullSafeMutableLiveData
import unnamed.PageState
import unnamed.SingleLiveEvent
import unnamed.FileDownloadedEvent
import unnamed.ProviderViewModelFactory
import java.util.Locale
import javax.inject.Provider

@Suppress("LongParameterList")
class ImageViewPagerVM(
    private val eventBus: EventBus,
    private val fileDownloader: AttachmentDownloader,
    private val internalDownloader: FileDownloadManager,
    private val featureChecker: FeatureChecker,
    coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Until a list is posted, onPageSelected, downloadImage and the completion handler all return
     * early.
     */
    val _imageItems = MutableLiveData<List<ImageItem>>()
    val imageItems: MutableLiveData<List<ImageItem>> get() = _imageItems
    val pageState = MutableLiveData<PageState>()
    val isDownloading = MutableLiveData<Boolean>()
    val downloadEvent = NullSafeMutableLiveData()
    val pagePosition = SingleLiveEvent<Int>()
    var canNavigate = false
    private val locale = Locale.getDefault()
    var currentPosition: Int = 0
    /**
     * This value is folded into every navigation flag of PageState. When it is false, both buttons
     * are hidden and both idle flags are false.
     */
    var navigationEnabled: Boolean = true

    init {
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        val items = _imageItems.value ?: return
        // Events for other files are ignored. A download that finishes after the user has left its
        // page does not clear the flag for the page now shown.
        if (items[currentPosition].fileName == event.firstValue) {
            isDownloading.postValue(false)
        }
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    fun downloadImage() {
        val items = _imageItems.value ?: return
        // Only the internal download path raises the progress flag up front.
        if (isInternalDownloadEnabled()) {
            isDownloading.postValue(true)
        }
        launch {
            val hasInitialised =
                if (!isInternalDownloadEnabled())
                    fileDownloader.download(items[currentPosition] as AttachmentItem)
                else
                    internalDownloader.downloadUnlessRunning(items[currentPosition] as AttachmentItem)
            // A false result means no download was started. The flag is cleared and downloadEvent
            // fires with null so the UI can react.
            if (!hasInitialised) {
                isDownloading.postValue(false)
                downloadEvent.postValue(null)
            }
        }
    }

    fun isInternalDownloadEnabled(): Boolean =
        featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)

    fun onPageSelected(newPosition: Int) {
        val items = _imageItems.value ?: return
        if (newPosition != currentPosition) {
            currentPosition = newPosition
        }
        // The flag is recomputed on each page change from whether the internal manager is still
        // downloading this item.
        isDownloading.postValue(
            isInternalDownloadEnabled() &&
                    internalDownloader.isDownloadRunning(items[newPosition].fileId)
        )
        pageState.postValue(
            PageState(
                imageName = items[newPosition].fileName,
                counterMessage = String.format(
                    locale,
                    "%d/%d",
                    newPosition + 1,
                    items.size
                ),
                showNextButton = newPosition != items.size - 1 && navigationEnabled,
                showPreviousButton = newPosition != 0 && navigationEnabled,
                shouldIdleInterface = navigationEnabled,
                shouldIdleInterfaceNoProgress = canNavigate && navigationEnabled
            )
        )
    }

    class ViewModelFactory(
        private val viewPagerVMProvider: Provider<ImageViewPagerVM>
    ) : ViewModelProvider.Factory by ProviderViewModelFactory(viewPagerVMProvider)
}
