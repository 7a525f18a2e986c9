/*
 * Wraps a mutable list of MatchedTopics whose reference can be replaced later.
 */
package unnamed

import com.torrovo.circuit.sdk.model.MatchedTopics

class MatchedTopicsHolder(matchedTopics: MutableList<MatchedTopics>) {
    var matchedTopics: MutableList<MatchedTopics>
    init {
        this.matchedTopics = matchedTopics
    }
}
