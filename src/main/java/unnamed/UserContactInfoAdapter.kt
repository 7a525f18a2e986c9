/*
 * Shows a profile's contact details as one list. setUserData builds rows from a User, the e-mail
 * first and then the phone numbers, and footer views follow the rows. Any position below rows.size
 * is a row; any later position indexes footerViews from zero. Footers are added one at a time and
 * each addition is announced to the RecyclerView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.TelephonyService
import java.util.Locale
import net.mirivio.protobuf.user.User

/**
 * The contact details of a profile: the user's e-mail address, then each phone number, then any
 * footer views. A tap on a number calls it in the app while telephony is up, else hands it to the
 * device's dialer; a long tap always hands it to the dialer.
 */
class UserContactInfoAdapter(
    private val listener: ContactNumberListener,
    private val appResources: AppResources,
    private val telephonyService: TelephonyService,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * number is null for the e-mail row, which is how onBindViewHolder tells rows with no tap
     * actions.
     */
    private class Row(val icon: Int, val info: String, val label: String, val number: String?)

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val info: TextView = view.findViewById(R.id.info)
        val type: TextView = view.findViewById(R.id.type)
    }

    private class FooterHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    /**
     * Replaced as a whole by setUserData, never edited in place.
     */
    private var rows: List<Row> = emptyList()

    val footerViews: MutableList<View?> = mutableListOf()

    fun setUserData(user: User) {
        val list = mutableListOf<Row>()
        user.emailAddress?.takeIf { it.isNotEmpty() }?.let {
            list += Row(R.drawable.icon_profile_email, it, appResources.getString(R.string.res_Email), null)
        }
        /**
         * Entries with a null or empty number are skipped; a phone type MOBILE gives the label
         * Mobile, and a missing type gives an empty label.
         */
        for (phone in user.phoneNumbers.orEmpty()) {
            val number = phone?.phoneNumber?.takeIf { it.isNotEmpty() } ?: continue
            val label = phone.type?.name?.lowercase(Locale.ROOT)?.replaceFirstChar { it.titlecase(Locale.ROOT) }.orEmpty()
            list += Row(R.drawable.icon_profile_telephone, number, label, number)
        }
        rows = list
    }

    fun bind(user: User) = setUserData(user)

    /**
     * Null and already-added views are ignored, so a footer appears once. After the add, itemCount
     * - 1 is the new footer's position.
     */
    fun addFooterView(view: View?) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view)
            notifyItemInserted(itemCount - 1)
        }
    }

    override fun getItemCount(): Int = rows.size + footerViews.size

    /**
     * For example, with 3 rows and 2 footers, positions 0 to 2 are rows and 3 to 4 are footers.
     */
    override fun getItemViewType(position: Int): Int = if (position < rows.size) TYPE_ROW else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_ROW) {
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_contact_info_item, parent, false))
        } else {
            FooterHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowHolder) {
            val row = rows[position]
            holder.icon.setImageResource(row.icon)
            holder.info.text = row.info
            holder.type.text = row.label
            val number = row.number
            // Holders are recycled, so the listeners a number row set earlier are cleared here.
            if (number == null) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.setOnLongClickListener(null)
            } else {
                holder.itemView.setOnClickListener {
                    if (telephonyService.isTelephonyUp()) listener.openDialPad(number) else listener.openSystemDialer(number)
                }
                holder.itemView.setOnLongClickListener {
                    listener.openSystemDialer(number)
                    true
                }
            }
        } else if (holder is FooterHolder) {
            // A footer view can have only one parent, so it is taken out of the container it was
            // last bound in before it is added to this one.
            val footer = footerViews[position - rows.size] ?: return
            (footer.parent as? ViewGroup)?.removeView(footer)
            holder.container.removeAllViews()
            holder.container.addView(footer)
        }
    }

    private companion object {
        const val TYPE_ROW = 0
        const val TYPE_FOOTER = 1
    }
}
