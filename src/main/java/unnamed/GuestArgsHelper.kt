package unnamed

import android.os.Bundle

/**
 * The guest feed's arguments: the conversation's id, title and type and the peer's presence, as
 * the screen that opens the guest feed puts them in the fragment's arguments.
 */
class GuestArgsHelper(val args: Bundle?)
