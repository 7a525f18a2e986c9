/*
 * Holds one attached-file row's three views, found once when the holder is built, and fills them
 * from a ThreadAttachmentItem on every bind.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

/**
 * One row of [AttachedFileAdapter]: the file's type icon, name and size.
 */
class AttachedFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val icon: ImageView = itemView.findViewById(R.id.attachment_file_icon)
    private val name: TextView = itemView.findViewById(R.id.attachment_file_name)
    private val size: TextView = itemView.findViewById(R.id.attachment_file_size)

    fun bind(item: ThreadAttachmentItem) {
        // The icon is chosen by MIME type and set again on each bind, so a recycled row drops the
        // previous file's icon.
        icon.setImageResource(FileIconMapper.iconForMimeType(item.mimeType))
        name.text = item.fileName
        size.text = item.sizeString
    }
}
