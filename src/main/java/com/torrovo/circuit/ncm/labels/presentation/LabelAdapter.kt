/*
 * Drives a label list whose first row is an input for naming a new label and whose other rows are
 * checkbox entries, one per element of items. Checkbox taps go out through tapCheckBox and the add
 * button through addNewLabel. The owner edits items directly and makes the matching notify calls.
 * Text typed into the input is mirrored into typedTextNewLabel, so a rebind or a restored state
 * can put it back.
 */
package com.torrovo.circuit.ncm.labels.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R

import unnamed.LabelViewHolder
import unnamed.TextChangeWatcher
import unnamed.LabelClickListener
import unnamed.LabelItemViewHolder
import unnamed.CheckBoxClickListener
import unnamed.LabelAssignmentItem

internal class LabelAdapter(private val tapCheckBox: (LabelAssignmentItem, Boolean) -> Unit,
                            private val addNewLabel: (CharSequence) -> Unit,
                            private val viewBoundBoundListener: ViewBoundListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Latest input text; rewritten by textListener and set by the fragment after recreation.
     */
    var typedTextNewLabel: CharSequence = ""

    val items: MutableList<LabelAssignmentItem> = mutableListOf()
    /**
     * Handed to the TextChangeWatcher on the input row, so each text change lands in
     * typedTextNewLabel.
     */
    private val textListener: (CharSequence) -> Unit = { query -> typedTextNewLabel = query }

    // The first row is the "new label" input, the labels follow it
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != 0) {
            val viewHolder = holder as? LabelItemViewHolder
                ?: throw ClassCastException("Expected value type " +
                    LabelItemViewHolder::class.java.canonicalName + ". Actual is " +
                    holder.javaClass.canonicalName)
            // Adapter positions run one ahead of items: with three labels getItemCount is 4, and
            // position 2 shows items[1].
            val item = items[position - 1]
            viewHolder.title.text = item.title
            viewHolder.checkBox.isChecked = item.isAssigned
            viewHolder.checkBox.setOnClickListener(CheckBoxClickListener(tapCheckBox, item))
        } else {
            val viewHolder = holder as? LabelViewHolder
                ?: throw ClassCastException("Expected value type " +
                    LabelViewHolder::class.java.canonicalName + ". Actual is " +
                    holder.javaClass.canonicalName)
            // Refilled from the mirrored text, so the add button below is enabled only when that
            // text is non-empty.
            viewHolder.newLabelInput.setText(typedTextNewLabel)
            val addButton = viewHolder.addButton
            val text = viewHolder.newLabelInput.text
            addButton.isEnabled = !text.isNullOrEmpty()
            viewHolder.addButton.setOnClickListener(LabelClickListener(viewHolder, addNewLabel))
            // Tells the owner the input row is on screen; the fragment uses this to reopen the
            // keyboard.
            viewBoundBoundListener.onNewLabelBound()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> LabelViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.new_label_item, parent, false)).also {
            // Attached once when the holder is created rather than on each bind, so each input
            // view gets one watcher.
            it.newLabelInput.editText.addTextChangedListener(TextChangeWatcher(it, textListener))
        }
        else -> LabelItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.label_list_item, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the input row and 1 a label row, matching the branches of onCreateViewHolder.
        if (position == 0) {
            return 0
        }
        return 1
    }

    interface ViewBoundListener {
        fun onNewLabelBound()
    }
}
