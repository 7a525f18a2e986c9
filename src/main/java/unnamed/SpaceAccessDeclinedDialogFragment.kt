/*
 * Builds the dialog shown when access to a space is declined. It inflates a layout and fills each
 * view from an optional fragment argument: avatar URL, space name, owner name and moderator
 * comment. An absent argument leaves that view with its layout default. The dialog's single OK
 * button dismisses it.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torrovo.circuit.R

class SpaceAccessDeclinedDialogFragment : BaseAppCompatDialogFragment() {

    /**
     * Suppressed because the owner line is built by concatenating a resource string with the name.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because AlertDialog.Builder attaches it through setView.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.notification_space_access_declines, null)
        val messageTextView = dialogView.findViewById<TextView>(R.id.access_declined_message)
        val ImageView = dialogView.findViewById<ImageView>(R.id.space_avarar)
        val titleTextView = dialogView.findViewById<TextView>(R.id.space_title)
        val spaceCreatorTextView = dialogView.findViewById<TextView>(R.id.space_owner)
        val moderatorCommentTextView = dialogView.findViewById<TextView>(R.id.moderator_comment)

        // Glide loads the avatar circle-cropped without a fade and shows the grey placeholder
        // until the image arrives.
        arguments?.getString("AVATAR_URL")?.let { avatar ->
            Glide.with(this)
                .load(avatar)
                .circleCrop()
                .dontAnimate()
                .placeholder(R.drawable.icon_vector_spaces_avatar_grey)
                .into(ImageView)
        }

        arguments?.getString("SPACE_NAME")?.let { title ->
            titleTextView.text = title
        }

        // For an owner name X, the text becomes the res_Owner string, then ": ", then X.
        arguments?.getString("OWNER_NAME")?.let { creatorName ->
            spaceCreatorTextView.text = "${resources.getString(R.string.res_Owner)}: $creatorName"
        }

        // Only a moderator comment swaps the message to the decline subtitle and reveals the
        // comment view; without one, both keep their layout state.
        arguments?.getString("MODERATOR_COMMENT")?.let { message ->
            messageTextView.text = resources.getString(R.string.res_NotificationForSpaceJoinDeclineSubtitle)
            moderatorCommentTextView.text = message
            moderatorCommentTextView.visibility = View.VISIBLE
        }

        return AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setPositiveButton(R.string.res_OK) { _, _ ->
                dismissInternal(false, false)
            }
            .create()
    }
}
