package unnamed

/**
 * Builds the spans of message texts: a mention chip for a user, the listener a mention link
 * reports its clicks to, and the theme's colours for highlighted and primary text.
 */
class SpanFactory(
    @JvmField val appResources: AppResources,
    @JvmField val userMentionConfig: UserMentionSpan.EventBusHolder,
    @JvmField val resourcesHolder: RoundedBackgroundSpan.AppResourcesHolder
) {
    /** The theme's colours, by colour resource id. */
    @JvmField val theme = Theme(appResources)

    /** A mention chip showing "@label" for the user [userId]. */
    fun createSpan(label: String, userId: String, selected: Boolean): RoundedBackgroundSpan =
        RoundedBackgroundSpan(resourcesHolder.appResources, userId, label, "", selected)

    class Theme(private val appResources: AppResources) {
        fun resolveColor(colorId: Int): Int = appResources.getColor(colorId)
    }
}
