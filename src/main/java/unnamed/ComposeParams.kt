package unnamed

class ComposeParams(
        @JvmField val convId: String,
        @JvmField val inputView: SpacesView,
        @JvmField val activity: androidx.fragment.app.FragmentActivity
)
