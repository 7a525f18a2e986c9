/*
 * Opens the tapped address in the maps app and shows a toast when the launch throws.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.torrovo.circuit.R

class MapsLaunchClickListener(
    private val addressView: TextView,
    private val profileBaseInfoManager: ProfileBaseInfoManager,
    private val address: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = addressView.getContext()
        // Only the part before the first comma is searched, trimmed and with spaces turned into
        // hyphens: "12 Main St, Springfield" queries "12-Main-St". An empty or comma-only address
        // uses the raw string.
        val addressItems: Array<String> = address.split(",").dropLastWhile { it.isEmpty() }
            .toTypedArray()
        var mapIntentUri = address
        if (addressItems.isNotEmpty()) {
            mapIntentUri = addressItems[0].trim().replace(" ", "-")
        }
        val mapIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$mapIntentUri")
        ).setPackage("com.google.android.apps.maps")
        try {
            context.startActivity(mapIntent)
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable("ActivityUtil", ex)
            Toast.makeText(
                context, context.getString(R.string.no_google_maps_app_found), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
