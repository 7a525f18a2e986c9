package unnamed

import android.net.Uri
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.torrovo.circuit.R
import rx.subscriptions.CompositeSubscription

/**
 * The files attached to a message being written (or to a shown draft): one row each with its
 * thumbnail or name and size, a progress wheel while it uploads and, when [isRemovable], a remove
 * button. Every change of the list reports the upload state and the count to [callback].
 * Local files are read through [appFiles]; uploaded ones load from the server with the session's
 * headers from [tenantSettings].
 */
class UploadFilesAdapter(
    private val callback: Callback?,
    private val appFiles: AppFiles,
    private val tenantSettings: TenantSettings
) : RecyclerView.Adapter<UploadFilesAdapter.FileViewHolder>() {

    interface Callback {
        fun onUploadStateChanged(isUploading: Boolean)

        fun onDeleteFile(deleteFile: UploadItem)

        fun onFilesCountChanged(count: Int)
    }

    /** Subscriptions of the rows' loads, cleared when the screen stops. */
    val disposables = CompositeSubscription()

    var files: MutableList<UploadItem> = ArrayList()
        set(value) {
            field = value
            notifyFilesChanged()
        }

    var isRemovable = true

    /** Whether any file is still uploading. */
    val isUploading: Boolean get() = files.any { !it.isFullyUploaded }

    override fun getItemCount(): Int = files.size

    fun addItem(item: UploadItem) {
        files.add(item)
        notifyFilesChanged()
    }

    /** Adds the upload items of [items]; one already shown (same file) is replaced in place. */
    fun addItems(items: List<Any?>) {
        items.filterIsInstance<UploadItem>().forEach { item ->
            val index = indexOfFile(item)
            if (index > -1) files[index] = item else files.add(item)
        }
        notifyFilesChanged()
    }

    /** Shows the new state of a file, adding it when it is not shown yet. */
    fun updateFile(file: UploadItem) {
        val index = indexOfFile(file)
        if (index > -1) files[index] = file else files.add(file)
        notifyFilesChanged()
    }

    fun removeFileAt(index: Int) {
        files.removeAt(index)
    }

    fun clearFiles() {
        files.clear()
        notifyFilesChanged()
    }

    fun clear() = clearFiles()

    fun notifyFilesChanged() {
        notifyDataSetChanged()
        callback?.onUploadStateChanged(isUploading)
        callback?.onFilesCountChanged(files.size)
    }

    private fun indexOfFile(item: UploadItem): Int {
        val index = files.indexOf(item)
        if (index > -1 || item.fileUri == null) return index
        return files.indexOfFirst { it.fileUri == item.fileUri }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.upload_file_item, parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        val context = holder.itemView.context
        holder.name.text = file.fileName ?: file.fileUri?.let { appFiles.getDisplayName(it) }
        holder.size.text = Formatter.formatFileSize(context, file.size ?: 0)
        holder.progress.visibility = if (file.isFullyUploaded) View.GONE else View.VISIBLE
        holder.delete.visibility = if (isRemovable) View.VISIBLE else View.GONE
        holder.delete.setOnClickListener { callback?.onDeleteFile(file) }
        // Images show their picture instead of name and size.
        val uri = (file.preview ?: file).fileUri
        if (file.isImage && uri != null) {
            holder.description.visibility = View.GONE
            val model: Any = if (uri.startsWith("http")) {
                GlideUrl(uri, LazyHeaders.Builder().apply {
                    tenantSettings.sessionHeaders?.forEach { (key, value) -> addHeader(key, value) }
                }.build())
            } else {
                Uri.parse(uri)
            }
            Glide.with(holder.itemView).load(model).into(holder.thumbnail)
        } else {
            holder.description.visibility = View.VISIBLE
            Glide.with(holder.itemView).clear(holder.thumbnail)
            holder.thumbnail.setImageResource(R.drawable.ic_file_unknown)
        }
    }

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.upload_file_item)
        val progress: ProgressBar = view.findViewById(R.id.progress_wheel)
        val description: View = view.findViewById(R.id.upload_file_item_description)
        val name: TextView = view.findViewById(R.id.file_name)
        val size: TextView = view.findViewById(R.id.file_size)
        val delete: ImageView = view.findViewById(R.id.delete_icon)
    }
}
