/*
 * Dialog fragment that asks the user to confirm declining a request for access to a space, with an
 * optional typed reason. It fills a custom layout from its arguments bundle: avatar URL and color,
 * space name, owner name and requester id. On confirm, the requester id and reason go to the
 * target fragment if it implements DeclineReasonListener. Cancel always dismisses the dialog;
 * Confirm dismisses it only when a requester id is present.
 */
package unnamed

import com.torrovo.circuit.R

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

class DeclineSpaceAccessDialog : BaseAppCompatDialogFragment() {

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because AlertDialog.Builder.setView attaches the view later.
        val view = inflater.inflate(R.layout.dialog_decline_access_to_space, null)

        val avatarImageView = view.findViewById<ImageView>(R.id.space_avarar)
        val parentTextView = view.findViewById<TextView>(R.id.space_title)
        val ownerTextView = view.findViewById<TextView>(R.id.space_owner)
        val editTextField = view.findViewById<EditText>(R.id.edit_text_reason)

        //Avatar

        var avatarUrl: String? = null
        arguments?.getString("AVATAR_URL")?.let {
            avatarUrl = it
        }


        var avatarColor: Int? = null
        // getInt returns 0 for a missing key, so avatarColor is null only when there are no
        // arguments at all.
        arguments?.getInt("DEFAULT_AVATAR_COLOR")?.let {
            avatarColor = it
        }

        // The avatar is set only when AVATAR_URL is present; otherwise the image view keeps its
        // layout default.
        avatarUrl?.let { url ->
            avatarColor?.let { color ->
                if (url.isEmpty()) {
                    // An empty URL selects the grey spaces icon; mutate() keeps the tint from
                    // affecting other users of the same drawable.
                    val drawable = requireContext().getDrawable(R.drawable.icon_vector_spaces_avatar_grey)?.mutate()

                    // A LayerDrawable has its oval_background layer tinted with the default avatar
                    // color; any other drawable is shown untinted.
                    if (drawable is LayerDrawable) {
                        val cs: Drawable? = drawable.findDrawableByLayerId(R.id.oval_background)
                        cs?.setTint(color)
                        avatarImageView.setImageDrawable(drawable)
                    } else {
                        avatarImageView.setImageDrawable(drawable)
                    }

                } else {
                    // A non-empty URL is loaded through Glide and cropped to a circle, with the
                    // grey icon shown until loading finishes.
                    Glide.with(this)
                            .load(url)
                            .centerCrop()
                            .circleCrop()
                            .placeholder(R.drawable.icon_vector_spaces_avatar_grey)
                            .into(avatarImageView)
                }
            }
        }

        //Space name
        arguments?.getString("SPACE_NAME")?.let {
            parentTextView.text = it
        }

        //Owner name
        arguments?.getString("OWNER_NAME")?.let {
            // Prefixes the owner name with the localized Owner label and a colon.
            ownerTextView.text = "${resources.getString(R.string.res_Owner)}: $it"
        }

        val dialog =
                AlertDialog.Builder(context)
                        .setView(view)
                        .setNegativeButton(R.string.res_Cancel,
                                DialogInterface.OnClickListener { _, _ ->
                                    dismissInternal(false, false)
                                })
                        .setPositiveButton(R.string.res_Confirm,
                                DialogInterface.OnClickListener { _, _ ->
                                    arguments?.getString("REQUESTER_ID")?.let {
                                        // The listener is called only when targetFragment is a
                                        // DeclineReasonListener, but the dialog is dismissed
                                        // either way once a requester id exists.
                                        this.targetFragment.let { targetFragment ->
                                            if (targetFragment is DeclineReasonListener) {
                                                // Sends the reason exactly as typed, which may be an
                                                // empty string.
                                                targetFragment.onDeclineConfirmed(it, editTextField.text.toString())
                                            }
                                        }
                                        dismissInternal(false, false)
                                    }
                                })
                        .create()
        return dialog
    }

    /**
     * Implemented by the target fragment to receive the requester id and the typed reason on
     * confirm.
     */
    interface DeclineReasonListener {
        fun onDeclineConfirmed(requesterId: String, reason: String)
    }
}
