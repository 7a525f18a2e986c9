/*
 * Holds the views of one reply row in the focused-mode list: a draft image, the reply text, two
 * background views and a recycler for attachments, each bound by id through bindView.
 */
package com.torrovo.circuit.focusedmode.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.AttachmentThumbnailLoader
import unnamed.FocusedModeAdapter
import unnamed.SpaceAttachmentAdapter
import unnamed.SpanFactory
import unnamed.ViewIds
import unnamed.bindView

class ReplyViewHolder(
    private val view: View,
    private val spanFactory: SpanFactory,
    internal val listItemClickListener: FocusedModeAdapter.FocusedModeItemListener,
    private val attachmentThumbnailLoader: AttachmentThumbnailLoader
) : RecyclerView.ViewHolder(view) {

    val draftImage: ImageView by bindView(ViewIds.draftImage)

    val attachmentsRecyclerView: RecyclerView by bindView(ViewIds.spaceAttachmentsRecycler)
    val replyContent: TextView by bindView(ViewIds.replyContent)
    val replyDefaultBackground: View by bindView(ViewIds.replyDefaultBackground)
    val replyAttachmentsBackground: View by bindView(ViewIds.replyAttachmentsBackground)

    /**
     * The adapter is created on first access and is then set as the attachments recycler's
     * adapter. The recycler has no adapter from this class until this property is read.
     */
    private val attachmentsAdapter: SpaceAttachmentAdapter by lazy {
        SpaceAttachmentAdapter(null, attachmentThumbnailLoader).also {
            attachmentsRecyclerView.adapter = it
        }
    }

}
