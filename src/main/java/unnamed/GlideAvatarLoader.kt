/*
 * Draws each Avatar variant into an ImageView, or into a Bitmap of a given size. loadAvatar and
 * clearAvatar first check the view's context, drop its background and cancel any pending Glide
 * request for that view. They then branch on the avatar type: URL variants load through Glide with
 * a circle crop, text variants are drawn locally by defaultDirectAvatarFactory, and unmatched
 * types get the general default avatar resource. loadAvatarBitmap produces the same kinds of image
 * as an Observable<Bitmap>. All instances share one set of circle-crop options.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ConversationAvatarColor
import com.torrovo.circuit.R
import rx.Observable
import unnamed.ConversationUtils.buildAvatarUrl

class GlideAvatarLoader(
    private val serverUrl: String,
    private val defaultDirectAvatarFactory: UserAvatarDrawableFactory,
    private val appResources: AppResources
) : AvatarLoader {

    override fun loadAvatar(avatar: Avatar, view: ImageView) {
        if (view.context?.isContextValid() == true) {

            // Clearing first keeps an earlier request for a recycled view from landing on top of
            // this avatar.
            view.background = null
            Glide.with(view.context).clear(view)

            // Group URLs are loaded as given, while Large and Open URLs go through buildAvatarUrl
            // with serverUrl; in every URL case fallbackResId becomes the error image.
            when (avatar) {
                is Avatar.Error -> loadError(avatar, view)
                is Avatar.DefaultDirect -> loadDefaultDirect(avatar, view)
                is Avatar.Direct -> loadDirect(avatar, view)
                is Avatar.Group -> loadUrl(view, avatar.url, R.drawable.icon_general_default_group_avatar, avatar.fallbackResId)
                is Avatar.DefaultGroup -> loadResource(view, when (avatar.avatarColor) {
                    // The DefaultGroup colour is matched against the ConversationAvatarColor
                    // values, and any other colour gives the grey icon.
                    ConversationAvatarColor.GREEN.avatarColor -> R.drawable.icon_general_default_group_avatar_green
                    ConversationAvatarColor.ORANGE.avatarColor -> R.drawable.icon_general_default_group_avatar_orange
                    ConversationAvatarColor.BLUE.avatarColor -> R.drawable.icon_general_default_group_avatar_blue
                    ConversationAvatarColor.YELLOW.avatarColor -> R.drawable.icon_general_default_group_avatar_yellow
                    else -> R.drawable.icon_general_default_group_avatar_grey
                }, circleCropOptions)
                is Avatar.Large -> {
                    loadUrl(view, buildAvatarUrl(avatar.url, serverUrl), R.drawable.icon_vector_directory_avatar_xxl, avatar.fallbackResId)
                }
                is Avatar.Open ->
                    loadUrl(view, buildAvatarUrl(avatar.url, serverUrl), R.drawable.icon_vector_directory_avatar, avatar.fallbackResId)
                is Avatar.Telephony -> loadResource(view, R.drawable.icon_telephony_conv_searchable, circleCropOptions)
                else -> view.setImageResource(R.drawable.general_default_avatar)
            }
        }
    }

    /**
     * Same checks and Error, DefaultDirect and Direct handling as loadAvatar, but this branch
     * covers the Space variants instead of the group, large, open and telephony ones.
     */
    override fun clearAvatar(avatar: Avatar, view: ImageView) {
        if (view.context?.isContextValid() == true) {

            view.background = null
            Glide.with(view.context).clear(view)

            when (avatar) {
                is Avatar.Error -> loadError(avatar, view)
                is Avatar.DefaultDirect -> loadDefaultDirect(avatar, view)
                is Avatar.Direct -> loadDirect(avatar, view)
                is Avatar.Space -> loadUrl(view, avatar.url, R.drawable.icon_vector_spaces_avatar_grey, avatar.fallbackResId)
                is Avatar.DefaultSpace -> {
                    // mutate() gives this view its own drawable, so the tint does not change other
                    // views that use the same resource.
                    val drawable = view.context.getDrawable(R.drawable.icon_vector_spaces_avatar_grey)?.mutate()
                    // The colour applies only when the resource is a LayerDrawable; otherwise the
                    // icon shows untinted.
                    if (drawable is LayerDrawable) {
                        val background = drawable.findDrawableByLayerId(R.id.oval_background)
                        background.setTint(avatar.avatarColor)
                    }
                    view.setImageDrawable(drawable)
                }
                else -> view.setImageResource(R.drawable.general_default_avatar)
            }
        }
    }

    /**
     * Each result is sized to width by height; types that no branch maps to a URL give an empty
     * Observable, which completes without a bitmap.
     */
    override fun loadAvatarBitmap(context: Context, avatar: Avatar, width: Int, height: Int): Observable<Bitmap> {

        return when (avatar) {

            is Avatar.DefaultDirect -> {
                // Text avatars are drawn at once and rasterised, with no Glide load.
                val drawable = defaultDirectAvatarFactory.createTextDrawable(avatar.text, avatar.avatarColor, avatar.textSize)
                val bitmap = drawable.toBitmap(width, height)
                return Observable.just(bitmap)
            }

            is Avatar.DefaultGroup -> {
                val colorTransformation = ColoredCircleTransformation(avatar.avatarColor)
                val options = GlideOptions().transform(colorTransformation)
                // The default group icon is recoloured by a ColoredCircleTransformation built from
                // avatarColor.
                Observable.just(R.drawable.icon_general_default_group_avatar).loadResourceBitmap(context, width, height, options)
            }

            is Avatar.Error -> {
                // The single letter is firstChar() of the text resource, upper-cased.
                val initials = Character.toUpperCase(appResources.getString(avatar.textId).firstChar()).toString()
                val drawable = defaultDirectAvatarFactory.createNameDrawable(initials, avatar.textSize)
                val bitmap = drawable.toBitmap(width, height)
                return Observable.just(bitmap)
            }

            is Avatar.Telephony -> {
                val options = GlideOptions.circleCropTransform()
                Observable.just(R.drawable.icon_telephony_conv_searchable).loadResourceBitmap(context, width, height, options)
            }

            else -> {
                val url = when (avatar) {
                    is Avatar.Group -> Observable.just(avatar.url)
                    is Avatar.Open -> Observable.just(buildAvatarUrl(avatar.url, serverUrl))
                    is Avatar.Direct -> Observable.just(buildAvatarUrl(avatar.url, serverUrl))
                    is Avatar.Large -> Observable.just(buildAvatarUrl(avatar.url, serverUrl))
                    else -> Observable.empty<String>()
                }
                val options = GlideOptions.circleCropTransform()

                // Group URLs load as given, while Open, Direct and Large URLs are resolved against serverUrl.
                url.map(UrlBitmapFunc(context, options, width, height))
            }
        }
    }

    /**
     * Only an Activity can be invalid here, namely when finishing or destroyed, since Glide
     * rejects loads for a destroyed activity; any other context passes.
     */
    fun Context.isContextValid(): Boolean {
        return when (this) {

            is Activity -> {
                when {
                    this.isDestroyed || this.isFinishing -> {
                        AppLogger.debug("DefaultAvatarLoader", "Cannot start a load of image for a destroyed activity")
                        false
                    }
                    else -> true
                }
            }
            else -> true
        }
    }

    /**
     * By default both placeholder and error show the general default avatar with a circle crop.
     */
    fun loadUrl(view: ImageView, url: String, placeholder: Int = R.drawable.general_default_avatar, error: Int = R.drawable.general_default_avatar, options: GlideOptions = circleCropOptions) {
        if (view.context.isContextValid()) {

            val requestOptions = options
            Glide.with(view.context)
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .apply(requestOptions)
                .into(view)
        }
    }

    /**
     * There are four cases, depending on whether a placeholder is present and whether
     * fallbackResId is -1, which means no fallback.
     */
    fun loadDirect(avatar: Avatar.Direct, view: ImageView) {

        val placeholder = avatar.placeholder
        val error = avatar.fallbackResId

        // Without a placeholder, the fallback (if any) serves as both placeholder and error image.
        if (placeholder == null) {
            if (error == -1) {
                loadUrl(view, buildAvatarUrl(avatar.url, serverUrl))
            } else {
                loadUrl(view, buildAvatarUrl(avatar.url, serverUrl), error, error)
            }
            return
        }

        // The placeholder is drawn from the avatar's initials and shows while the URL loads.
        val placeholderDrawable =
                defaultDirectAvatarFactory.createNameAvatar(placeholder.text, placeholder.textSize, placeholder.oneLetterOnly)

        // With no fallback, the initials drawable also stands in when the load fails.
        if (error == -1) {
            val url = buildAvatarUrl(avatar.url, serverUrl)
            if (view.context.isContextValid()) {
                Glide.with(view.context)
                        .load(url)
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .dontAnimate()
                        .apply(circleCropOptions)
                        .into(view)
            }
        } else {
            val url = buildAvatarUrl(avatar.url, serverUrl)
            if (view.context.isContextValid()) {
                Glide.with(view.context)
                        .load(url)
                        .placeholder(placeholderDrawable)
                        .error(error)
                        .dontAnimate()
                        .apply(circleCropOptions)
                        .into(view)
            }
        }
    }

    fun loadResource(view: ImageView, resId: Int, options: GlideOptions) {

        if (view.context.isContextValid()) {

            Glide.with(view.context)
                    .load(resId)
                    .apply(options)
                    .into(view)
            }
    }

    /**
     * Drawn locally; the earlier Glide clear in loadAvatar and clearAvatar keeps a pending load
     * from replacing it.
     */
    fun loadDefaultDirect(avatar: Avatar.DefaultDirect, view: ImageView) {
        val drawable =
                defaultDirectAvatarFactory.createTextDrawableWithBorder(avatar.text, avatar.avatarColor, avatar.textSize, avatar.oneLetterOnly)
        view.setImageDrawable(drawable)
    }

    /**
     * The single letter is firstChar() of the text resource, upper-cased, and is set directly
     * without Glide.
     */
    fun loadError(avatar: Avatar.Error, view: ImageView) {
        val initials = Character.toUpperCase(appResources.getString(avatar.textId).firstChar()).toString()
        val drawable = defaultDirectAvatarFactory.createNameDrawable(initials, avatar.textSize)
        view.setImageDrawable(drawable)
    }

    companion object {
        private val circleCropOptions: GlideOptions = GlideOptions.circleCropTransform()
    }
}
