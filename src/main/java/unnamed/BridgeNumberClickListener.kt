/*
 * On a tap, passes the bridge number's telUri to the adapter's item callback, then calls its
 * dialog-close callback.
 */
package unnamed

import android.view.View

import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult

class BridgeNumberClickListener(
    private val owner: DialInNumbersAdapter,
    private val number: GetJoinDetailsResult.BridgeNumber
) : View.OnClickListener {
  override fun onClick(v: View?) {
    owner.onItemClickListener(number.telUri)
    owner.dialogCloseCallback()
  }
}
