/*
 * Shows a preview card for a shared topic or reply, and reports itself to the link preview manager
 * as an internal link. The constructor inflates the layout, applies padding and background, and
 * binds five child views. onPreviewShared later fills those views and stores the source URL that
 * getLinkPreviewType hands back.
 */
package unnamed

import com.torrovo.circuit.R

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
import com.torrovo.circuit.linkpreview.SubType
import net.mirivio.protobuf.space.Spaces

/**
 * Custom view for showing a link preview of a topic or reply, reported as the internal link type of [LinkPreviewManager].
 */
@SuppressLint("ViewConstructor")
class TopicPreviewView(
        context: Context,
        attrs: AttributeSet? = null,
        private val avatarFactory: AvatarFactory,
        private val avatarLoader: AvatarLoader,
) : ConstraintLayout(context, null), LinkPreviewProvider, SharedPreviewListener {

    private val creatorAvatar: ImageView
    private val topicSubject: TextView
    private val teaser: TextView
    private val spaceAvatar: ImageView
    private val spaceName: TextView

    val avatarTextSize = context.resources.getDimension(R.dimen.avatar_xxsmall_xsmall_text_size)

    /**
     * Stays empty until onPreviewShared runs, and a missing source URL is also stored as empty. In
     * either case getLinkPreviewType returns an empty link.
     */
    private var linkUrl : String = ""

    override fun getLinkPreviewType(): LinkPreviewManager.LinkPreviewType {
        return LinkPreviewManager.LinkPreviewType.InternalLink(linkUrl)
    }

    override fun onPreviewShared(
            preview      : CircuitSharedPreview,
            sharedFrom   : Spaces.Space?,
    ) {
        linkUrl = preview.srcURL ?: ""
        topicSubject.text = preview.topicSubject
        spaceName.text = preview.containerName
        // When the source space is unknown, a default space avatar is used instead.
        val avatar = sharedFrom?.let { avatarFactory.createSpaceAvatar(it, AvatarSize.SMALL) } ?: Avatar.DefaultSpace()
        avatarLoader.clearAvatar(avatar, spaceAvatar)

        /** Show the creator's avatar with the topic or reply teaser. */
        preview.creator?.let {
            // TOPIC uses the topic wording and any other subtype uses the reply wording. With no
            // creator, the teaser and creator avatar keep their previous contents.
            val teaserWriting = resources.getString(if (preview.subType == SubType.TOPIC) R.string.res_TopicBy else R.string.res_ReplyBy)
            teaser.text = String.format(teaserWriting, it.displayName)
            val avatarDef = avatarFactory.createUserAvatar(it, AvatarSize.SMALL, avatarTextSize, true)
            avatarLoader.clearAvatar(avatarDef, creatorAvatar)
        }

        invalidate()
    }

    init {
        // Inflating the xml file.
        inflate(context, R.layout.widget_link_space_topic_preview_layout, this)
        // The m_8 dimension in pixels, applied on all four sides.
        val padding = resources.getDimensionPixelSize(R.dimen.m_8)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_link_preview)


        // Lookups must follow inflation, since the child views only exist once the layout is
        // inflated into this view.
        creatorAvatar = findViewById(R.id.creatorAvatar)
        topicSubject = findViewById(R.id.topicSubject)
        teaser = findViewById(R.id.teaser)
        spaceAvatar = findViewById(R.id.spaceAvatar)
        spaceName = findViewById(R.id.spaceName)
    }
}
