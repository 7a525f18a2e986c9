package unnamed

/** The composer's mention view under the name the composer's modules use: [MentionableEditor]. */
typealias MentionView = MentionableEditor
