package unnamed

/**
 * The soft keyboard watcher [KeyboardVisibilityWatcher] under the name the sign-in email and reset
 * password screens use: registered over an activity, it tells the listener when the keyboard
 * appears or goes (those screens hide their logo meanwhile).
 */
class KeyboardWatcher : KeyboardVisibilityWatcher() {

    /** The watcher's listener with its member under the name the reset password screen writes. */
    interface KeyboardListener : KeyboardVisibilityWatcher.KeyboardVisibilityListener {
        /** The keyboard was shown (true) or hidden (false). */
        fun onKeyboardToggled(active: Boolean)

        override fun onKeyboardVisibilityChanged(visible: Boolean) = onKeyboardToggled(visible)
    }
}
