package unnamed

import android.content.Context

/**
 * The graph's opener of files in other apps (AppComponent.provideExternalFileOpener), one per
 * component, over the app's files. No caller uses a member of it.
 */
class ExternalFileOpener(val context: Context, val appFiles: AppFiles)
