package unnamed

import com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity

class ContactPreviewCallback(private val activity: ContactPreviewActivity) : zj<Any> {
    override fun a(t: Any?) {
        // Null is ignored; any other value is cast to String and throws if it is not one.
        if (t != null) {
            ConversationUtils.startUserProfile(activity, t as String)
        }
    }
}
