/*
 * Holds a reply id with its timestamp; as a plain class, instances compare by identity.
 */
package unnamed

class ReplyReference(val replyId: String, val timestamp: Long)
