/*
 * Shows one label per row in a RecyclerView with a checkbox, reading each row's title and assigned
 * state from the items list. Every created holder receives the LabelCheckListener passed in at
 * construction. Each bind attaches a click listener built from that holder and the row's item,
 * through which check changes reach the owner.
 */
package com.torrovo.circuit.details.labels.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import unnamed.LabelCheckboxClickListener
import unnamed.LabelAssignmentItem
import unnamed.CheckableLabelViewHolder
import unnamed.LayoutIds

class LabelsAdapter(val listener: LabelCheckListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read directly by getItemCount and onBindViewHolder; nothing here notifies the adapter, so a
     * change to this list only appears once the adapter is notified.
     */
    val items = mutableListOf<LabelAssignmentItem>()

    // Assigned labels first, then alphabetical by title
    val comparator: Comparator<LabelAssignmentItem> =
        compareBy({ !it.isAssigned }, { it.title.lowercase(Locale.getDefault()) })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CheckableLabelViewHolder -> {
                val item = items[position]
                holder.labelText.text = item.title
                holder.checkBox.isChecked = item.isAssigned
                // Holders are recycled, so the listener is replaced on every bind to tie clicks to
                // the item now shown rather than a previous one.
                holder.checkBox.setOnClickListener(LabelCheckboxClickListener(holder, item))
            }
            else -> throw ClassCastException("Expected value type ${CheckableLabelViewHolder::class.java}. Actual is $holder")
        }
    }

    /**
     * Every viewType inflates the same layout, so onBindViewHolder only ever receives a
     * CheckableLabelViewHolder.
     */
    override fun onCreateViewHolder(vg: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(vg.context).inflate(LayoutIds.label_list_item, vg, false)
        return CheckableLabelViewHolder(view, listener)
    }

    interface LabelCheckListener {
        fun onLabelChecked(label: LabelAssignmentItem, checked: Boolean)
    }

}
