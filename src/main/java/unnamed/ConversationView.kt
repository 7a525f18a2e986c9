/*
 * Contract that a conversation screen fulfils for its presenter, covering loading state, refresh,
 * selection, formatted messages, header creation, avatars by id, dismissal and mode changes.
 */
package unnamed

import android.content.Context
import android.view.View
import com.torrovo.circuit.Avatar

interface ConversationView {

    fun isShowingPreview(): Boolean
    fun onRefresh()
    fun showLoading()
    fun hideLoading()
    fun clearSelection()
    fun showMessage(messageId: Int, vararg args: Any)
    fun setHeaderFactory(factory: ParamFunction<in Context, out View?>)
    fun setAvatar(id: String, avatar: Avatar)
    fun dismiss()
    fun setMode(enter: Int)
}
