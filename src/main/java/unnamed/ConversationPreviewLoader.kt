package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.ContainerType
import java.io.IOException
import rx.Observable

/**
 * Loads the preview of a link to a conversation: the conversation the link names, looked up by
 * its URL. Fails when the user cannot see such a conversation.
 */
class ConversationPreviewLoader(private val conversationSvc: ConversationService2) {

    fun load(url: String): Observable<CircuitSharedPreview> = Observable.fromCallable {
        val conversation = conversationSvc.conversationByURL(url).result()
            ?: throw IOException("No conversation for $url")
        CircuitSharedPreview(
            containerType = ContainerType.CONVERSATION,
            containerId = conversation.convId,
            containerName = conversation.topic,
            creatorId = conversation.creatorId,
            creationTime = conversation.creationTime,
            srcURL = url
        )
    }
}
