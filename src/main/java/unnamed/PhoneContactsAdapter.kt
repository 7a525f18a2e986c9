/*
 * Shows phone contacts in a RecyclerView with two row layouts. An item flagged isFirstItem gets
 * the extended row, with presence, a conversation button and name highlighting. Every other item
 * gets the basic row, with phone and label. updateData replaces the list and query, rebuilds the
 * highlight pattern and redraws all rows. Extended bindings read the adapter's current query and
 * pattern. Clicks are reported to the listeners as the clicked view plus the holder's adapter
 * position.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import java.util.regex.Pattern

private const val ITEM_TYPE_EXTENDED = 1
private const val ITEM_TYPE_NORMAL = 2

class PhoneContactsAdapter constructor(
    private val startConversationListener: ExtendedPhoneContactViewHolder.ConversationClickListener,
    private val startPhoneCallListener: PhoneContactViewHolder.PhoneCallClickListener,
    private val showCallButtons: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val highlightSpan = StyleSpan(Typeface.BOLD)
    var items: List<ContactPhoneItem> = listOf()
    private var query = ""
    /**
     * Before the first updateData, the empty pattern matches at position 0 of every name. With the
     * empty query, the bold span then covers no characters.
     */
    private var pattern = Pattern.compile("")

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type depends only on isFirstItem, and onCreateViewHolder and onBindViewHolder must
     * both map these two constants to the same holder classes.
     */
    override fun getItemViewType(position: Int) = if (items[position].isFirstItem) {
        ITEM_TYPE_EXTENDED
    } else {
        ITEM_TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_TYPE_EXTENDED -> {
                // The safe cast with an explicit throw puts the actual holder into the exception
                // message.
                val castedHolder = holder as? ExtendedPhoneContactViewHolder ?: throw ClassCastException(
                    "Expected value type ${ExtendedPhoneContactViewHolder::class.java}. Actual is $holder")
                castedHolder.bindData(items[position], query, pattern, highlightSpan, showCallButtons)
            }
            ITEM_TYPE_NORMAL -> {
                val castedHolder = holder as? PhoneContactViewHolder ?: throw ClassCastException(
                    "Expected value type ${PhoneContactViewHolder::class.java}. Actual is $holder")
                castedHolder.bindData(items[position])
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_EXTENDED -> {
                val binding = ExtendedPhoneContactItemBinding.inflate(layoutInflater, parent, false)
                ExtendedPhoneContactViewHolder(binding, startConversationListener, startPhoneCallListener)
            }
            ITEM_TYPE_NORMAL -> {
                val binding = BasicPhoneContactItemBinding.inflate(layoutInflater, parent, false)
                PhoneContactViewHolder(binding, startPhoneCallListener)
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType")
            }
        }

    }

    /**
     * The list is stored as given, and the query is stored without lowercasing, because its length
     * sets the span width.
     */
    fun updateData(data: List<ContactPhoneItem>, query: String) {
        this.items = data
        this.query = query
        // The query is lowercased and quoted, so regex characters in it stay literal. The pattern
        // matches a word that starts with the query: for "an" it is \b\Qan\E\w*\b, which finds
        // "anders" in "john anders". Flags are 0, so matching is case-sensitive and both sides are
        // lowercased.
        this.pattern = Pattern.compile(StringBuilder("\\b")
            .append(Pattern.quote(query.lowercase(Locale.getDefault())))
            .append("\\w*\\b").toString(), 0)
        // This redraws every row, whatever changed.
        notifyDataSetChanged()
    }

    class ExtendedPhoneContactViewHolder constructor(
        private val binding: ExtendedPhoneContactItemBinding,
        private val startConversationsListener: ConversationClickListener,
        private val startPhoneCallListener: PhoneContactViewHolder.PhoneCallClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // These listeners are set once per holder and read adapterPosition at click time, so
            // they follow the holder across rebinds.
            binding.contactInfoContainer.setOnClickListener {
                startPhoneCallListener.onPhoneCallClicked(it, adapterPosition)
            }
            binding.conversation.setOnClickListener {
                startConversationsListener.onConversationClicked(it, adapterPosition)
            }
        }

        fun bindData(item: ContactPhoneItem, query: String, pattern: Pattern, highlightSpan: StyleSpan, showCallButtons: Boolean) = with(binding) {
            // Resource 0 clears the presence image when call buttons are hidden.
            presence.setImageResource(if(showCallButtons) {
                getPresenceIcon(item.presenceState)
            } else {
                0
            })
            // INVISIBLE keeps the button's space in the layout, so row alignment does not shift.
            conversation.visibility = if (item.isExchange) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // Highlights the first match of the query in the contact name
            item.name?.let { itemName ->
                var text: CharSequence = itemName
                val matcher = pattern.matcher(itemName.lowercase(Locale.getDefault()))
                if (matcher.find()) {
                    text = SpannableStringBuilder(text).apply {
                        // Only the typed prefix is bolded, not the whole matched word. For the
                        // query "an" and the name "John Anders", the match starts at 5, so the
                        // span covers 5 to 7, "An".
                        setSpan(highlightSpan, matcher.start(), query.length + matcher.start(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                name.text = text
            }

            phone.text = item.phone
            phoneType.text = item.phoneLabel
        }

        interface ConversationClickListener {
            fun onConversationClicked(view: View, position: Int)
        }
    }

    class PhoneContactViewHolder constructor(
        val binding: BasicPhoneContactItemBinding,
        val startPhoneCallListener: PhoneCallClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is reset on each bind and reads adapterPosition when clicked.
         */
        fun bindData(item: ContactPhoneItem) = with(binding) {
            phone.text = item.phone
            phoneType.text = item.phoneLabel

            binding.container.setOnClickListener {
                startPhoneCallListener.onPhoneCallClicked(it, adapterPosition)
            }
        }

        interface PhoneCallClickListener {
            fun onPhoneCallClicked(view: View, position: Int)
        }
    }


}
