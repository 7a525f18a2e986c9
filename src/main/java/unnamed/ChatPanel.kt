/*
 * Panel that is shown with a title and content, attached to an Activity, then hidden, detached or
 * disposed.
 */
package unnamed

import android.app.Activity

interface ChatPanel {
    fun show(
        title: String,
        content: String,
        intentId: String?
    )

    fun hide()

    fun getTitle(): String?
    fun attach(activity: Activity)
    fun dispose()
    fun detach()
}
