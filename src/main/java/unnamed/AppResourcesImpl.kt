/*
 * Delegates resource lookups to the given Resources and Context. Lookups by name resolve an
 * identifier in the app's own package. When that identifier is 0, meaning no such resource, they
 * fall back to the id or text the caller passed.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

/**
 * Implementation of [AppResources] for obtaining resources within the application,
 * providing access to strings, colors, and other resources.
 */
class AppResourcesImpl(
        private val context: Context,
        private val resources: Resources
) : AppResources {

    override fun getFloat(resId: Int): Float {
        // getDimension scales the value by the display metrics, so a dp dimension comes back as
        // pixels in a float.
        return resources.getDimension(resId)
    }

    override fun getFormattedString(resId: Int, vararg formatArgs: Any?): String {
        return resources.getString(resId, *formatArgs)
    }

    override fun getPluralString(resId: Int, quantity: Int): String {
        return resources.getQuantityString(resId, quantity)
    }

    override fun getIdentifier(resourceName: String): Int {
        val pkg = context.packageName
        // Looks the name up among raw resources and returns 0 when none matches.
        return resources.getIdentifier(resourceName, "raw", pkg)
    }

    override fun getString(resourceName: String, resId: Int): String {
        val identifier: Int = getResId(resourceName)

        // If the named string exists its text wins; otherwise resId is read, and it must itself be
        // a valid string id.
        return if (identifier != 0) {
            resources.getString(identifier)
        } else {
            resources.getString(resId)
        }
    }

    /**
     * Returns the id of the named string resource, not its text. An empty name or an unknown name
     * gives defaultId.
     */
    override fun getInt(resourceName: String, defaultId: Int): Int {
        if (resourceName.isNotEmpty()) {
            val pkg = context.packageName
            val identifier = resources.getIdentifier(resourceName, "string", pkg)
            if (identifier != 0) {
                return identifier
            }
        }
        return defaultId
    }
    override fun getString(resourceName: String, defaultString: String): String {
        val identifier: Int = getResId(resourceName)
        return if (identifier != 0) {
            resources.getString(identifier)
        } else {
            defaultString
        }
    }

    override fun getInteger(resId: Int): Int {
        // Reads the id as a color through ContextCompat, so the result is a packed ARGB int
        // resolved against the context's theme.
        return ContextCompat.getColor(context, resId)
    }

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    override fun getInteger2(resId: Int): Int {
        return resources.getInteger(resId)
    }

    /** The id of the string resource of that name; 0 when there is none. */
    private fun getResId(resourceName: String): Int = resources.getIdentifier(resourceName, "string", context.packageName)
}
