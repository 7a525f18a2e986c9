/*
 * Holds an Android Context given at construction and exposes it as a read-only property.
 */
package unnamed

import android.content.Context

class ContextHolder(val context: Context)
