package unnamed

/**
 * The users typing in a conversation, in the order they started, as TypingIndicatorView shows
 * them: by name, with a suffix that tells two typing users of the same name apart.
 */
class TypingUsers(val entries: List<Entry>) {

    /** One typing user: [name] is shown; [suffix] is added when another typing user has the same name. */
    class Entry(val name: String, val suffix: String)

    /** Whether the users at [first] and [second] of [list] show the same name. */
    fun matchesPair(list: List<Entry>, first: Int, second: Int): Boolean = list[first].name == list[second].name

    /** The suffix that sets the user at [index] of [list] apart. */
    fun suffixAt(list: List<Entry>, index: Int): String = list[index].suffix
}
