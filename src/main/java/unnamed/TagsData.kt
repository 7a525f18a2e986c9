/*
 * A list of tags with a flag for whether they may be edited.
 */
package unnamed

data class TagsData(
    val tags: List<String>,
    val isTagsEditable: Boolean
)
