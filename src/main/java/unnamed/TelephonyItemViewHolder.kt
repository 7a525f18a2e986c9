package unnamed

/**
 * The selector row of the telephony conversation (the adapter's name for it): TelephonyConversationViewHolder,
 * a message row whose TelephonyItem brings the telephony avatar (down while telephony is), title,
 * last call text and unread count.
 */
typealias TelephonyItemViewHolder = TelephonyConversationViewHolder
