/*
 * Binds a conversation row for telephony items, choosing an avatar by whether telephony is up and
 * showing unread count, time, title and description. The telephony service is looked up once from
 * the application's component when the holder is created; other item kinds get only the base
 * binding.
 */
package unnamed

import com.bumptech.glide.Glide
import android.view.View
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.telephony.TelephonyService

class TelephonyConversationViewHolder(itemView: View, avatarLoader: AvatarLoader, spanFactory:
SpanFactory) : SelectorMessageViewHolder(itemView, avatarLoader, spanFactory) {
    /**
     * Throws ClassCastException naming the expected and actual classes if the application context
     * is not a CircuitApplication.
     */
    private val telephonyService: TelephonyService = this.itemView.context.applicationContext.run {
        val application = this as? CircuitApplication
                ?: throw ClassCastException("Expected value type " +
                        CircuitApplication::class.java.canonicalName + ". Actual is " +
                        this?.javaClass?.canonicalName)
        application.appComponent.telephonyService
    }

    override fun <T : SelectorItem> bind(item: T) {
        super.bind(item)
        if (item !is TelephonyItem) {
            return
        }
        var avatar = R.drawable.icon_telephony_conv_searchable
        // Checked on every bind, so rebinding picks up the current telephony status.
        if (!telephonyService.isTelephonyUp()) {
            avatar = R.drawable.icon_telephony_conv_down
        }
        Glide.with(itemView.context).load(avatar).circleCrop().into(avatarView2)
        // A count of 3 shows "3"; zero or less hides the badge, so one set for an earlier bound
        // item does not linger.
        if (item.unreadCount > 0) {
            messageCount2.setBackgroundResource(R.drawable.ncm_conversation_feed_new_message_indicator)
            messageCount2.text = item.unreadCount.toString()
            messageCount2.visibility = View.VISIBLE
        } else {
            messageCount2.visibility = View.GONE
        }

        time2.text = timestampFormatter.format(item.sortTime)
        setTextWithSpans(title2, item.title)
        setTextWithSpans(shortDescription2, item.shortDescription)
    }

}
