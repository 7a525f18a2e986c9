/*
 * On click, passes the bound user's ID to the callback; with a null callback, clicks do nothing.
 */
package unnamed

import android.view.View
import net.mirivio.protobuf.user.User

class UserItemClickListener constructor(
    val listener: UsersPopupCallback?,
    val user: User,
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onItemSelected(user.userId)
    }
}
