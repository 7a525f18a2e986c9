package com.torrovo.circuit.focusedmode

import androidx.lifecycle.Lifecycle
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.sdk.model.RequestDirection
import com.torrovo.circuit.util.feature.Feature
import kotlin.jvm.internal.Lambda
import unnamed.BaseSubscription
import unnamed.BundleBuilder
import unnamed.ContentSourceState
import unnamed.FocusedModeAdapter
import unnamed.AttachmentThumbnailLoader
import unnamed.ResultSupplier
import unnamed.SearchQuery
import unnamed.SpanFactory
import unnamed.TenantSettings
import unnamed.AvatarViewHelper
import unnamed.CoroutineUtils

class FocusedModeAdapterProvider(@JvmField val outer: FocusedModeFragment) : Lambda<FocusedModeAdapter>(0),
    ResultSupplier<Any?> {
    /**
     * Every call builds a new adapter; none is cached here.
     */
    override fun invoke(): FocusedModeAdapter {
        val fragment = outer
        val threadListClickListener = com.torrovo.circuit.focusedmode.ThreadListClickListener()
        val threadAttachmentListener = com.torrovo.circuit.focusedmode.ThreadAttachmentListener()
        val linkClickListener: UrlClickHandler = fragment.linkClickListener
        val lifecycle: Lifecycle = fragment.getLifecycle()
        // The subscription is tied to the fragment's lifecycle, not to the adapter.
        val subscription: BaseSubscription = BundleBuilder.subscriptionFor(lifecycle)
        val spanFactory: SpanFactory = fragment.spanFactory
        val avatarDelegate: AvatarViewHelper = fragment.avatarDelegate
        val value: AttachmentThumbnailLoader = fragment.attachmentThumbnailLoader.value
        val sessionStore: TenantSettings = fragment.sessionStore
        val searchQuery: SearchQuery = fragment.searchParams
        // The polling flag is read once, when the adapter is built, so later flag changes do not
        // reach this adapter.
        val pollingEnabled = fragment.featureChecker.isFeatureEnabled(Feature.SPACES_POLLING)
        val votePollListener = com.torrovo.circuit.focusedmode.VotePollListener()
        val linkPreviewManagerFactory: LinkPreviewManager.Factory = fragment.linkPreviewManagerFactory
        // Loads more replies in the given direction from the timestamp, launched on the view
        // model's io dispatcher.
        return FocusedModeAdapter(threadListClickListener, threadAttachmentListener, { direction: RequestDirection, timestamp: Long ->
            val vm = fragment.focusedModeVM
            // The topic id is read each time the callback runs, not when the adapter is built.
            val topicId = fragment.focusedModeVM.topicId
            CoroutineUtils.launch(vm, vm.dispatchers.io(), null, GetMoreRepliesBlock(vm, topicId, direction, timestamp, null), 2, null)
        }, {
            fragment.spacesSharedVM.uiEvents.post(ContentSourceState.VisibleState(true))
        }, linkClickListener, subscription, spanFactory, avatarDelegate, value, sessionStore, searchQuery, pollingEnabled, votePollListener, linkPreviewManagerFactory)
    }
}
