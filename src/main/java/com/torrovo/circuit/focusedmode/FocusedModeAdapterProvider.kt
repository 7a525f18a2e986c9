/*
 * Builds a new FocusedModeAdapter on each invoke, reading the fragment's listeners, helpers and
 * settings at that moment. Two lambdas connect the adapter back to the screen. One asks the view
 * model for more replies of the current topic. The other posts a visible-state event to the shared
 * view model.
 */
package com.torrovo.circuit.focusedmode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.sdk.model.RequestDirection
import com.torrovo.circuit.util.feature.Feature
import kotlin.jvm.internal.Lambda
import unnamed.SpacesScreenEvent
import unnamed.FocusedModeAdapter
import unnamed.AttachmentThumbnailLoader
import unnamed.SearchQuery
import unnamed.SpanFactory
import unnamed.TenantSettings
import unnamed.AvatarViewHelper

class FocusedModeAdapterProvider(@JvmField val outer: FocusedModeFragment) : Lambda<FocusedModeAdapter>(0),
    () -> FocusedModeAdapter {
    override fun invoke(): FocusedModeAdapter {
        val fragment = outer
        // ThreadItemListener, AttachmentListener and PollListener are created fresh for each
        // adapter, while the other collaborators are existing fragment fields.
        val threadListClickListener = fragment.ThreadItemListener()
        val threadAttachmentListener = fragment.AttachmentListener()
        val linkClickListener: UrlClickHandler = fragment.linkClickListener
        val lifecycle: Lifecycle = fragment.getLifecycle()
        // The adapter gets the fragment lifecycle's coroutine scope, which is cancelled when that
        // lifecycle is destroyed.
        val subscription: CoroutineScope = lifecycle.coroutineScope
        val spanFactory: SpanFactory = fragment.spanFactory
        val avatarDelegate: AvatarViewHelper = fragment.avatarDelegate
        val value: AttachmentThumbnailLoader = fragment.attachmentThumbnailLoader
        val sessionStore: TenantSettings = fragment.sessionStore
        val searchQuery: SearchQuery = fragment.searchParams
        // The polling flag is read once here, so this adapter never sees a later change.
        val pollingEnabled = fragment.featureChecker.isEnabled(Feature.SPACES_POLLING)
        val votePollListener = fragment.PollListener()
        val linkPreviewManagerFactory: LinkPreviewManager.Factory = fragment.linkPreviewManagerFactory
        return FocusedModeAdapter(threadListClickListener, threadAttachmentListener, { direction: RequestDirection, timestamp: Long ->
            val vm = fragment.focusedModeVM
            // topicId is read each time the adapter asks for more replies, not when the adapter
            // was built.
            val topicId = fragment.focusedModeVM.topicId
            vm.getMoreReplies(topicId, direction, timestamp)
        }, {
            fragment.spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.VisibleState(true))
        }, linkClickListener, subscription, spanFactory, avatarDelegate, value, sessionStore, searchQuery, pollingEnabled, votePollListener, linkPreviewManagerFactory)
    }
}
