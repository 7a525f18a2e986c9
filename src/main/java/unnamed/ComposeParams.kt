/*
 * Carries a conversation id, its input view and the hosting activity together as one value.
 */
package unnamed

class ComposeParams(
        @JvmField val convId: String,
        @JvmField val inputView: InputView,
        @JvmField val activity: androidx.fragment.app.FragmentActivity
)
