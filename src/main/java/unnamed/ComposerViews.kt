/*
 * Groups a conversation id with the input, mention, draft and link-preview views of its composer.
 */
package unnamed

open class ComposerViews(
    val convId: String,
    val inputView: InputView,
    val mentioningView: MentionableEditor,
    val draftView: DraftMessagesView,
    val previewView: LinkPreviewHost
)
