package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.ncm.userprofile.UserProfileActivity

/** Opens a user's profile screen (UserProfileActivity, which reads the user from the userId extra). */
fun Context.startUserProfile(id: String?) {
    startActivity(Intent(this, UserProfileActivity::class.java).putExtra(IntentExtras.userId, id))
}

object UserProfileLauncher {
    @JvmStatic
    fun startUserProfile(context: Context, id: String?) = context.startUserProfile(id)
}
