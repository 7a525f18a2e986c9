package unnamed

import android.net.Uri

/**
 * What the guest sign-in screen hands its scope of the graph (AppComponent.ClientHolder): the guest
 * link, the configurable text shown with it and the screen itself.
 */
class ViewRequest(@JvmField val uri: Uri, @JvmField val label: String?, @JvmField val view: GuestSignInView)
