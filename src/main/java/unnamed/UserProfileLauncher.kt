package unnamed

import android.content.Context
import android.content.Intent

/**
 * Opens a user's profile screen (UserProfileActivity, which reads the user from the userId extra;
 * named by class name, as the manifest declares it).
 */
fun Context.startUserProfile(id: String?) {
    startActivity(Intent().setClassName(this, "com.torrovo.circuit.ncm.userprofile.UserProfileActivity").putExtra(IntentExtras.userId, id))
}

object UserProfileLauncher {
    @JvmStatic
    fun startUserProfile(context: Context, id: String?) = context.startUserProfile(id)
}
