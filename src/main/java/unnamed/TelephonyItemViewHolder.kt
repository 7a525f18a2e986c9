package unnamed

import android.view.View

/**
 * The selector row of the telephony conversation: a message row, whose TelephonyItem brings the
 * telephony avatar, title, last call text and unread count.
 */
class TelephonyItemViewHolder(view: View, avatarLoader: AvatarLoader, spanFactory: SpanFactory) :
    SelectorMessageViewHolder(view, avatarLoader, spanFactory)
