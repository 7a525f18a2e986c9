package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.torrovo.circuit.R

/**
 * The files of a space item that are neither images, videos nor audio: one row each with the
 * file's type icon, name and size. A tap on a row goes to [listener].
 */
class AttachedFileAdapter(@JvmField val listener: OnItemClickListener) :
    ListAdapter<ThreadAttachmentItem, AttachedFileViewHolder>(diffCallback) {

    interface OnItemClickListener {
        fun onItemClick(item: ThreadAttachmentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachedFileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.attached_file_item, parent, false)
        return AttachedFileViewHolder(view).also { it.itemView.setOnClickListener(AttachedFileClickListener(it, this)) }
    }

    override fun onBindViewHolder(holder: AttachedFileViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    public override fun getItem(position: Int): ThreadAttachmentItem = super.getItem(position)

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ThreadAttachmentItem>() {
            override fun areItemsTheSame(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem) = oldItem.fileId == newItem.fileId

            override fun areContentsTheSame(oldItem: ThreadAttachmentItem, newItem: ThreadAttachmentItem) = oldItem == newItem
        }
    }
}
