/*
 * Shows or hides an overlay view and its inner RecyclerView together, depending on whether that
 * list's adapter has any items. observeAdapter attaches a data observer to the adapter already on
 * the list, and each change, insert or removal event recomputes visibility. The observer is
 * dropped when the view leaves the window and restored, with a visibility refresh, when it
 * returns.
 */
package com.torrovo.circuit.mention

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseAdapter
import unnamed.MentionLayoutIds
import unnamed.MentionViewIds

/**
 * Simple frame view which wraps Recycler View and draw overlay
 * visible when adapter content is visible.
 */
class OverlayRecyclerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
{
    private val overlay: View
    private val list: RecyclerView
    private val observer = AdapterObserver()
    /**
     * Kept after detaching, so that onAttachedToWindow can register the observer on the same
     * adapter again.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var observerRegistered = false

    init
    {
        val root = View.inflate(context, MentionLayoutIds.overlay_recycler_view, this)
        overlay = root.findViewById(MentionViewIds.conversation_mention_participants_list_overlay)
        list = root.findViewById(MentionViewIds.conversation_mention_participants_list)
        val progress = root.findViewById<ProgressBar>(MentionViewIds.conversation_mention_progress_spinner)
    }

    /**
     * Does nothing if the inner list has no adapter yet, so it must run after an adapter is set.
     * Visibility is not recomputed here; that waits for the first data event or the next attach.
     */
    fun observeAdapter()
    {
        list.adapter?.apply {
            registerAdapterDataObserver(observer)
            observedAdapter = this
            observerRegistered = true
            list.adapter = this
        }
    }

    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        val adapter = observedAdapter
        // Re-registers only after a detach has cleared the flag, so a registration made by
        // observeAdapter while attached is left alone.
        if (!observerRegistered && adapter != null)
        {
            adapter.registerAdapterDataObserver(observer)
            observerRegistered = true
            updateVisibility(this)
        }
    }

    override fun onDetachedFromWindow()
    {
        if (observerRegistered)
        {
            observedAdapter?.unregisterAdapterDataObserver(observer)
            observerRegistered = false
        }
        super.onDetachedFromWindow()
    }

    /**
     * Range-changed and moved events are not overridden, so they leave visibility unchanged.
     */
    private inner class AdapterObserver : RecyclerView.AdapterDataObserver()
    {
        override fun onChanged()
        {
            updateVisibility(this@OverlayRecyclerView)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int)
        {
            updateVisibility(this@OverlayRecyclerView)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int)
        {
            updateVisibility(this@OverlayRecyclerView)
        }
    }

    private companion object
    {
        private fun updateVisibility(layout: OverlayRecyclerView?)
        {
            val adapter = layout?.list?.adapter
            // Adapters of type BaseAdapter are counted through countItems() instead of itemCount,
            // and a missing adapter counts as zero.
            val itemCount =
                when (adapter)
                {
                    is BaseAdapter<*, *> -> adapter.countItems()
                    null           -> 0
                    else           -> adapter.itemCount
                }
            // For example, 3 items make both views VISIBLE, and once all of them are removed the
            // count is 0 and both become GONE.
            layout?.overlay?.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
            layout?.list?.visibility    = if (itemCount > 0) View.VISIBLE else View.GONE

        }
    }
}
