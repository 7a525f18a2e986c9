/*
 * Shows a preview card for an internal link to a space. Construction inflates the layout, sets the
 * padding and background, and finds the avatar, name and description views. onPreviewShared then
 * fills these views from a shared preview and stores its source URL. That URL becomes the link
 * preview type.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import net.mirivio.protobuf.space.Spaces.Space

@SuppressLint("ViewConstructor")
class SpaceLinkPreview(
    context: Context,
    attrs: AttributeSet? = null,
    val avatarFactory: AvatarFactory,
    val avatarLoader: AvatarLoader
) :
    ConstraintLayout(context, null), LinkPreviewProvider,
    SharedPreviewListener {
    val avatarView: ImageView
    val nameView: TextView
    val descriptionView: TextView
    /**
     * Stays empty until a preview with a source URL arrives. getLinkPreviewType reads it on every
     * call, so it reflects the latest preview.
     */
    var url: String = ""

    override fun getLinkPreviewType(): LinkPreviewManager.LinkPreviewType =
        LinkPreviewManager.LinkPreviewType.InternalLink(url)

    init {
        inflate(context, LayoutIds.widget_link_space_preview_layout, this)
        val padding = resources.getDimensionPixelSize(DimenIds2.m_8)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(FileIconRes.bg_link_preview)

        avatarView = findViewById(ViewIds4.spaceAvatar)
        nameView = findViewById(ViewIds4.spaceName)
        descriptionView = findViewById(ViewIds4.spaceDescription)
    }

    override fun onPreviewShared(sharedPreview: CircuitSharedPreview, space: Space?) {
        // A null srcURL keeps the url from the previous preview.
        sharedPreview.srcURL?.let { url = it }
        nameView.text = sharedPreview.containerName
        descriptionView.text = sharedPreview.topicSubject
        // With no space, a default space avatar is used instead of one built from the space.
        val spaceAvatar =
            space?.let { avatarFactory.createSpaceAvatar(it, AvatarSize.SMALL) }
                ?: Avatar.DefaultSpace()
        avatarLoader.clearAvatar(spaceAvatar, avatarView)
        invalidate()
    }
}
