/*
 * Binds the like checkbox and like-count text of a feed item. Both user actions are turned into
 * event bus posts: a checkbox toggle posts SetItemLikedRequest, and a tap on the count text posts
 * LikeSummaryClickEvent. The event bus comes from the application component, so the view must
 * belong to a CircuitApplication. Until bindLikeableFeedItem is called, neither action posts
 * anything.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import org.greenrobot.eventbus.EventBus

class LikeFeedItemViewHolder(view: View) : View.OnClickListener {

    /**
     * Null until the first bind; both listeners check it before posting.
     */
    private var likeableFeedItem: ConversationItemState? = null
    private val likesTextView: TextView = view.findViewById(R.id.likesTextView)
    private val context: Context = view.context
    val likeButton: CheckBox = view.findViewById(R.id.like_btn)
    private val eventBus: EventBus
    /**
     * Posts the new checked state for the bound item's id; toggles before a bind are only logged.
     */
    private val likeCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        AppLogger.userAction("LikeFeedItemViewHolderHandler", "Like icon click")

        likeableFeedItem?.let {
            eventBus.post(SetItemLikedRequest(it.getItemId(), isChecked))
        }

    }

    companion object;

    init {
        val applicationContext = view.context.applicationContext
        // Throws if the application is not a CircuitApplication.
        val app = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        eventBus = app.appComponent.getEventBusWrapper().eventBus

        likesTextView.setOnClickListener(this)
    }

    fun getStringRes(@StringRes resLink: Int) = context.getString(resLink)

    fun bindLikeableFeedItem(likeableFeedItem: ConversationItemState) {
        this.likeableFeedItem = likeableFeedItem

        // Updates the checkbox from isItemSelected through setCheckedWithoutListener, which is
        // passed likeCheckedListener.
        CoroutineUtils.setCheckedWithoutListener(likeButton, likeCheckedListener, likeableFeedItem.isItemSelected)

        // getPosition() is used as the like count here and in setLikeVisible.
        val likeQty = likeableFeedItem.getPosition()
        if (likeQty == 0) {
            likesTextView.visibility = View.GONE
        } else {
            // For example, a count of 1 picks the liked-once string and a count of 3 picks the
            // liked-more-than-once string; the format string then receives the count and that
            // string.
            val likers = if (likeQty > 1) {
                getStringRes(R.string.res_MessageLikedMoreThanOnce)
            } else {
                getStringRes(R.string.res_MessageLikedOnce)
            }
            val formattedText = getStringRes(R.string.res_likes_format).format(likeQty, likers)

            likesTextView.visibility = View.VISIBLE
            likesTextView.text = formattedText
        }
    }

    fun setLikeVisible(isVisible: Boolean) {
        likeButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        likeableFeedItem?.let {
            // The count text is shown only when likes are visible and the count is nonzero.
            likesTextView.visibility = if (isVisible && it.getPosition() != 0) View.VISIBLE else View.GONE
        } ?: run {
            // With no bound item, the count text stays hidden.
            likesTextView.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.likesTextView) {
            AppLogger.userAction("LikeFeedItemViewHolderHandler", "Likes details info")

            // Posts the text view together with the item.
            likeableFeedItem?.let { eventBus.post(LikeSummaryClickEvent(likesTextView, it)) }
        }
    }
}
