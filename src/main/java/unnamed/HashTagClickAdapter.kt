/*
 * Forwards hashtag span clicks to the tag handler's current listener, and does nothing when no
 * listener is set.
 */
package unnamed

import com.torrovo.circuit.core.helpers.CircuitContentTagHandler

class HashTagClickAdapter(
    private val tagHandler: CircuitContentTagHandler
): HashTagSpan.OnHashTagClickListener {
    override fun onHashTagClick(hashTag: String) {
        tagHandler.hashTagClickListener?.onHashTagClicked(hashTag)
    }
}
