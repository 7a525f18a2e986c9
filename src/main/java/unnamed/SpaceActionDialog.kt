/*
 * Builds an alert dialog for one space from the fragment arguments, which hold the title, id,
 * avatar URL or color and favorite flag. Glide loads the avatar from the URL. When there is no
 * URL, it loads a mutated copy of the grey vector avatar with its oval layer tinted. One list item
 * is labeled add or remove according to the flag and is wired to a FavoriteClickListener. That
 * listener calls back through the listener field, which onAttach takes from the parent fragment or
 * else from the hosting activity.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torrovo.circuit.SpaceAvatarColor

/**
 * Dialog that shows the space_action_dialog layout with an item to add or remove a space from favorites.
 */
class SpaceActionDialog : BaseAppCompatDialogFragment() {

    interface SpaceActionListener {
        // favorites
        fun onSpaceAddedToFavorites(spaceId: String)
        fun onSpaceRemovedFromFavorites(spaceId: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(context)
            .inflate(Layouts.space_action_dialog, null)

        val spaceAvatarIv: ImageView = view.findViewById(ViewIds.space_avatar)
        val spaceTitleTv: TextView = view.findViewById(ViewIds.space_title)

        val builder = AlertDialog.Builder(requireContext())

        // set fields
        val args: Bundle = arguments ?: Bundle.EMPTY
        // With no arguments the empty bundle makes every read return its default: empty strings
        // and false.
        spaceTitleTv.text = args.getString("SPACE_TITLE", "")
        val spaceId = args.getString("SPACE_ID", "")
        val spaceAvatarUrl = args.getString("AVATAR_URL", "")
        val isSpaceFavorite = args.getBoolean("IS_FAVORITE")

        val glideRequest = Glide.with(this)
        // without an avatar url the grey vector avatar is tinted with the space color
        var glideTarget: Any? = spaceAvatarUrl
        if (spaceAvatarUrl.isNullOrEmpty()) {
            val avatarColor = args.getInt(
                "AVATAR_COLOR", SpaceAvatarColor.GREY.avatarColor
            )
            val builderContext: Context = builder.context
            // mutate() gives this drawable its own state, so the tint does not affect other uses
            // of the same resource.
            glideTarget = builderContext.getDrawable(Drawables.icon_vector_spaces_avatar_grey)?.mutate()
            // Only a LayerDrawable has the oval_background layer to tint; otherwise the drawable
            // is loaded untinted.
            if (glideTarget is LayerDrawable) {
                glideTarget.findDrawableByLayerId(ViewIds.oval_background).setTint(avatarColor)
            }
        }
        glideRequest.load(glideTarget).circleCrop()
            .dontAnimate()
            .placeholder(Drawables.icon_vector_spaces_avatar_grey)
            .into(spaceAvatarIv)

        builder.setView(view)

        // item text depends on isSpaceFavorite: "Remove from Favorites" or "Add to Favorites"
        val favoriteItemStringId = if (isSpaceFavorite) StringResourceIds.res_RemoveFromFavorites
        else StringResourceIds.res_AddToFavorites
        val listener: DialogInterface.OnClickListener =
            FavoriteClickListener(
                isSpaceFavorite,
                spaceId,
                this,
                spaceTitleTv,
                spaceAvatarIv,
                view
            )
        // The list holds exactly one entry, so the click listener only receives index 0.
        builder.setItems(arrayOf(getString(favoriteItemStringId)), listener)

        return builder.create()
    }

    // listeners
    var listener: SpaceActionListener? = null

    // on attach get space action listener variable
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parent fragment first, then activity
        if (parentFragment is SpaceActionListener) {
            // parent
            listener = parentFragment as SpaceActionListener
        } else if (context is SpaceActionListener) {
            // activity
            listener = context
        }
    }
}
