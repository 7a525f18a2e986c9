/*
 * Lists a conversation's dial-in bridge numbers in a RecyclerView, each row showing the number and
 * a caption built from its label and language name. Rows are inflated in onCreateViewHolder, which
 * also records the parent's context, and filled in onBindViewHolder, which attaches a click
 * listener for that row. The item-click and dialog-close callbacks and the resources are held as
 * public properties.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.dialindialogs.DialInConversationNumbers

import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult

class DialInNumbersAdapter(
        dialInConversationNumbers: DialInConversationNumbers,
        val onItemClickListener: (String) -> Unit,
        val appResources: AppResources,
        val dialogCloseCallback: () -> Unit
) : RecyclerView.Adapter<DialInNumbersAdapter.DialInNumberViewHolder>() {
    inner class DialInNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberText: TextView = itemView.findViewById(R.id.dial_in_number)
        val countryNameText: TextView = itemView.findViewById(R.id.country_name)
        val itemLayout: View = itemView.findViewById(R.id.dial_in_item_layout)
    }

    /**
     * Stays null until the first view holder is created, then holds the RecyclerView's context.
     */
    var context: Context? = null

    /**
     * Taken once from dialInConversationNumbers at construction; assigning a new list does not
     * refresh the RecyclerView on its own.
     */
    var numbers: List<GetJoinDetailsResult.BridgeNumber> = dialInConversationNumbers.dialInNumbers

    override fun getItemCount(): Int = numbers.size

    override fun onBindViewHolder(holder: DialInNumberViewHolder, position: Int) {
        val bridgeNumber = numbers[position]
        holder.numberText.setText(bridgeNumber.bridgeNumber)
        // Produces text such as "Label (Language)" from the two ConversationUtils lookups.
        holder.countryNameText.text = "${ConversationUtils.getBridgeNumberLabel(appResources, bridgeNumber)
                } (${ConversationUtils.getBridgeNumberLanguageName(appResources, bridgeNumber)})"
        // A new listener is made on every bind, holding this adapter and the number just bound, so
        // a recycled row never keeps its previous number.
        holder.itemLayout.setOnClickListener(BridgeNumberClickListener(this, bridgeNumber))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialInNumberViewHolder {
        context = parent.context
        val viewHolder = LayoutInflater.from(context)
                .inflate(R.layout.dial_in_dialog_view_holder, parent, false)
        return DialInNumberViewHolder(viewHolder)
    }
}
