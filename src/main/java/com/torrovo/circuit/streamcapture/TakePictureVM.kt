/*
 * Performs the uploads for the captured-picture screen and reports their outcome. runUploadJob
 * uploads a file at its original or a chosen size on the IO dispatcher, adds it to the
 * conversation as an attachment item, and posts true or false to uploadResult.
 * postImageToConversationOrResize fetches the size options and posts them to postResult for the
 * resize dialog. Factory wraps an injected provider so that the view-model framework can build
 * this class.
 */
package com.torrovo.circuit.streamcapture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileResponse
import javax.inject.Provider
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.AppLogger
import unnamed.AttachmentUtils
import unnamed.BaseViewModel
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import unnamed.ImageSizeCache
import unnamed.SingleLiveEvent
import unnamed.UploadFileService
import unnamed.ProviderViewModelFactory

class TakePictureVM(
    val attachmentUploadManager: UploadFileService,
    val conversationSvc: MobileConversationService,
    private val dispatchers: DispatcherProvider,) : BaseViewModel(dispatchers) {

    /**
     * Written with postValue because runUploadJob runs on a background dispatcher, where setValue
     * would throw.
     */
    val uploadResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Carries the file together with the size options returned by getThumbnail.
     */
    val postResult: SingleLiveEvent<Pair<UploadFile, ImageSizeCache>> =  SingleLiveEvent<Pair<UploadFile, ImageSizeCache>>()

    /**
     * str is the id of the conversation that the uploaded file is attached to.
     */
    fun runUploadJob(uploadFile: UploadFile, imageSize: ImageSize, str: String) {
        launch(dispatchers.ioDispatcher) {
            try {
                AppLogger.info("CapturedPictureVM", "uploadFileToServer")
                val uploadFileResponse: UploadFileResponse? =
                    if (imageSize == ImageSize.ORIGINAL) {
                        attachmentUploadManager.uploadFile(uploadFile)
                    } else {
                        attachmentUploadManager.uploadImage(imageSize, uploadFile)
                    }
                // A null response or any other response type counts as a failure.
                if (uploadFileResponse?.responseType === UploadFileResponse.ResponseType.FILE_UPLOADED) {
                    AppLogger.warning("CapturedPictureVM", "response: file uploaded")
                    val addTextItem =
                        AttachmentUtils.createAddTextItem(
                            str,
                            null,
                            "",
                            "",
                            listOf(uploadFile),
                            null,
                            null,
                            emptyList()
                        )
                    // true is still posted when no item was built; a null adapter result, or a
                    // result that is not a ConversationItem, throws into the catch below and posts
                    // false.
                    if (addTextItem != null) {
                        CoroutineUtils.awaitResult(
                            requireNotNull(conversationSvc.addTextItemAdapter(addTextItem, false))
                        ) as ConversationItem
                    }
                    uploadResult.postValue(true)
                } else {
                    uploadResult.postValue(false)
                }
            } catch (e: java.lang.Exception) {
                uploadResult.postValue(false)
                AppLogger.errorWithThrowable("CapturedPictureVM", e)
            }
        }
    }

    suspend fun postImageToConversationOrResize(uploadFile: UploadFile) {
        // When no size options come back, nothing is posted and no dialog opens.
        val thumbnail = attachmentUploadManager.getThumbnail(uploadFile, null) ?: return
        this.postResult.postValue(Pair(uploadFile, thumbnail))
    }

    class Factory(viewModelProvider: Provider<TakePictureVM>) :
        ViewModelProvider.Factory {
        private val delegateFactory: ProviderViewModelFactory<TakePictureVM>
        private val viewModelProvider: Provider<TakePictureVM>

        init {
            // Creation is delegated to ProviderViewModelFactory, which is given the injected provider.
            delegateFactory = ProviderViewModelFactory<TakePictureVM>(viewModelProvider)
            this.viewModelProvider = viewModelProvider
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegateFactory.create(modelClass)
        }

    }

    companion object
}
