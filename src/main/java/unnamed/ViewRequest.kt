package unnamed

import android.net.Uri

/**
 * What the guest sign-in screen hands its scope of the graph (AppComponent.ClientHolder): the guest
 * link, the configurable text shown with it and the screen itself.
 */
class ViewRequest(val uri: Uri, val label: String?, val view: CallSummaryView)
