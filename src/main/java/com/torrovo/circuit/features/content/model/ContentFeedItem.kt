/*
 * A feed row that reports its kind and binds itself to a RecyclerView holder.
 */
package com.torrovo.circuit.features.content.model

import androidx.recyclerview.widget.RecyclerView

interface ContentFeedItem {
    val type: ContentFeedItemType
    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder)

    /**
     * Gives each kind a distinct RecyclerView view type.
     */
    enum class ContentFeedItemType(val viewType: Int) {
        GROUP_HEADER(1),
        FILE_ITEM(2),
        FILE_ITEM_DIVIDER(3)
    }
}
