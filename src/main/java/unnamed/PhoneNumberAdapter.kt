/*
 * Lists a user's contact rows: position 0 shows presence, and positions from 1 on show phone
 * numbers. Each row is wired to a click listener built from its view holder. The holders carry the
 * resources and the number callback that those listeners and the label lookups use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import net.mirivio.protobuf.user.User

class PhoneNumberAdapter(
    private val resources: AppResources,
    private val showPresenceRow: Boolean,
    private val numberClickListener: (String?) -> Unit
) :
    RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberViewHolder>() {

    var user: User? = null

    override fun getItemCount(): Int {
        // Without a user, or with the presence row off, exactly one row is reported; a user with
        // three numbers and the row on gives 4.
        return if (user != null && showPresenceRow) {
            user!!.phoneNumbers.size + 1
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        val user = user
        // With no user nothing is bound, so the inflated row stays as it is.
        if (user != null) {
            // Position 2 binds phoneNumbers[1], because the offset skips the presence row at 0.
            if (position < 0 || position >= 1) {
                val phoneNumber = user.phoneNumbers[position - 1]
                holder.infoView.text = phoneNumber.phoneNumber
                holder.typeView.text =
                    ConversationUtils.getPhoneNumberTypeLabel(holder.resources, phoneNumber.type)
                holder.itemView.setOnClickListener(
                    PhoneNumberClickListener(
                        holder,
                        phoneNumber
                    )
                )
            } else {
                val userPresenceState = user.userPresenceState
                // Opted-out users show the offline string instead of the computed presence text.
                holder.infoView.text =
                    if (userPresenceState.isOptedOut) holder.resources.getString(R.string.res_Offline) else ConversationUtils.getPresenceText(
                        holder.itemView.context, holder.resources, userPresenceState
                    )
                holder.typeView.text = "Circuit"
                holder.itemView.setOnClickListener(PresenceClickListener(holder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PhoneNumberViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_contact_phone_number, parent, false)
        return PhoneNumberViewHolder(view, resources, numberClickListener)
    }

    class PhoneNumberViewHolder(
        itemView: View, val resources: AppResources, val clickListener: (String?) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        val infoView: TextView = itemView.findViewById(R.id.info)
        val typeView: TextView = itemView.findViewById(R.id.type)
    }
}
