package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication

/**
 * The mentions button of the main screen's toolbar: a bell with the number of unread mentions.
 */
class MentionsNotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val counter = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(context.getColor(android.R.color.white))
        setBackgroundColor(context.getColor(R.color.light_red))
        textSize = 10f
        visibility = GONE
    }

    init {
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_icon_notification_mention) },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        contentDescription = context.getString(R.string.res_Notifications)
    }

    /** Shown (the main screen's menu is made after the sign-in): the current count. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reload()
    }

    /** Shows [count]; 0 hides the counter. */
    fun setUnreadCount(count: Int) {
        counter.text = if (count > 99) "99+" else count.toString()
        counter.visibility = if (count > 0) VISIBLE else GONE
    }

    /** Asks the server for the current number of unread mentions and shows it. */
    fun reload() {
        val app = context.applicationContext as? CircuitApplication ?: return
        app.appComponent.getActivityStreamService().getUnreadCount()
            .enqueue(object : ResultCall.JsCallResultListener<Int> {
                override fun onSuccess(call: ResultCall<Int>, result: Int) {
                    post { setUnreadCount(result) }
                }

                override fun onFailure(call: ResultCall<Int>, error: com.torrovo.circuit.call.JsCallException) {
                    AppLogger.errorWithThrowable("MentionsNotificationsView", error)
                }
            })
    }
}
