/*
 * Builds a JS engine manager whose collaborators, apart from the context, statistics, JSON manager
 * and SDK, are no-op proxies. It subscribes to three conversation events so they are recorded in
 * order, then creates the MobileConversationService proxy over the JS call factory and passes the
 * connection settings and credentials to the engine. Each test calls the service and blocks on
 * result(), checking returned items, a refused edit and the attachment listing. The last test
 * checks how a topic data source reports loading when its first page fails. tearDown stops the
 * call threads.
 */
package unnamed

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.model.GetAttachmentsQueryData
import com.torrovo.circuit.sdk.model.GetAttachmentsResult
import com.torrovo.circuit.standin.StandIn
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import net.mirivio.protobuf.conversation.AttachmentOrderDirection
import net.mirivio.protobuf.conversation.AttachmentOrderType
import net.mirivio.protobuf.conversation.ConversationArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.paging.PositionalDataSource

/**
 * The conversation jobs through the app's MobileConversationService bindings, as the graph joins them
 * (the JS engine, its call factory and the service proxy), against the engine stand-in, signed in
 * as Alice.
 */
@RunWith(AppTestRunner::class)
class ConversationServiceTest {

    /**
     * A cached pool runs the JS calls off the calling thread; it is shut down after each test so
     * no threads outlive it.
     */
    private val callExecutor = Executors.newCachedThreadPool()
    private lateinit var conversations: MobileConversationService
    /**
     * Filled by engine callbacks in the order they fire, and compared as a whole list.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        // The positional no-op proxies return null from every method, so calls into them do
        // nothing; a method with a primitive return type would throw when unboxing that null.
        val manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        val engine = manager.jsEngine
        // Subscribed before any call so the first add events are caught.
        for (event in listOf("/conversations/loaded", "/conversation/item/add", "/conversation/item/updated")) {
            engine.nativeSubscribe(engine.nativePointer, event, JSCallback { events.add(event) })
        }
        // The last executor runs callbacks inline on whatever thread delivers them.
        val helium = createJsCallFactory(manager, com.torrovo.circuit.GsonSerializer(), callExecutor, Executor { it.run() })
        conversations = createProxy(helium, MobileConversationService::class) as MobileConversationService
        // The arguments are JSON string literals, hence the embedded quotes.
        engine.nativeCallJavascript(engine.nativePointer, "setupConnectionsAdapter",
            arrayOf("\"standin.test\"", "\"client-1\"", "\"alice@standin.test\"", "\"alice-pass\""), null)
    }

    @After
    fun tearDown() {
        callExecutor.shutdownNow()
    }

    @Test
    fun sentMessageAndReplyStandInTheFeed() {
        val sent = conversations.addTextItemAdapter(text("c-direct-ab", "Lunch at noon?"), false)!!.result()!!
        // Passing the first item's id as parent makes the reply a comment on that thread, so it is
        // listed under it and not as a thread of its own.
        val reply = conversations.addTextItemAdapter(text("c-direct-ab", "Fine by me", parent = sent.itemId), false)!!.result()!!

        val threads = conversations.getOlderThreads("c-direct-ab", 0, 25, 3, 0).result()!!
        assertEquals(sent.itemId, threads[0]!!.itemId)
        assertEquals("Lunch at noon?", threads[0]!!.text.content)
        assertEquals(listOf(reply.itemId), threads[0]!!.comments.map { it.itemId })
        // Exactly two add events are expected, one per item; the edit comes later.
        assertEquals(listOf("/conversation/item/add", "/conversation/item/add"), events)

        val edited = conversations.updateTextItem(ConversationArea.Action.UpdateTextItem().apply {
            convId = "c-direct-ab"
            itemId = sent.itemId
            content = "Lunch at one?"
        })!!.result()!!
        assertEquals("Lunch at one?", edited.text.content)
    }

    @Test
    fun editingSomeoneElsesMessageIsRefused() {
        // The !! and result() must throw JsCallException; reaching fail means the edit went
        // through.
        try {
            conversations.updateTextItem(ConversationArea.Action.UpdateTextItem().apply {
                convId = "c-direct-ab"
                itemId = "i-2"
                content = "changed"
            })!!.result()
            fail("edited Bob's message")
        } catch (e: JsCallException) {
            // The refusal may be wrapped, so generateSequence walks the cause chain until null,
            // looking for res_NotAllowed.
            assertTrue(generateSequence(e as Throwable) { it.cause }.any { it.message == "res_NotAllowed" })
        }
        val threads = conversations.getOlderThreads("c-direct-ab", 0, 25, 3, 0).result()!!
        // The message keeps its original text, showing the refused edit changed nothing.
        assertEquals("Yes, I will share it in the team conversation.", threads.first { it!!.itemId == "i-2" }!!.text.content)
    }

    @Test
    fun sharedFileIsListedWithTheConversationsFiles() {
        val file = ConversationArea.Attachment().apply {
            fileId = "f-plan"
            fileName = "plan.pdf"
            mimeType = "application/pdf"
            size = 2048
        }
        val sent = conversations.addTextItemAdapter(text("c-group-team", "The plan", files = listOf(file)), false)!!.result()!!

        // Attachments are requested newest first by creation time, at most 10 per page.
        val result: GetAttachmentsResult = conversations.getConversationAttachments("c-group-team",
            GetAttachmentsQueryData(null, AttachmentOrderDirection.DSC, 10, AttachmentOrderType.CREATION)).result()!!

        assertEquals(listOf("plan.pdf"), result.attachments!!.map { it.fileName })
        // The attachment carries the id of the item that shared it.
        assertEquals(sent.itemId, result.attachments!![0].itemId)
        assertEquals("1", result.lastIndex)
    }

    @Test
    fun aFailedFirstPageOfTopicsStopsTheLoadingIndicator() {
        val loading = mutableListOf<Boolean>()
        // The callback records true on start and false on finish, so their order can be compared.
        val source = TopicListingDataSource("c-gone", conversations, object : TopicListingCallback {
            override fun onLoadingStateChanged(isEmpty: Boolean) {}
            override fun onLoadingStarted() { loading += true }
            override fun onLoadingFinished() { loading += false }
        }, noOp())
        // the server refuses the request, as when the network fails
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 3, 1, false), object : PositionalDataSource.LoadInitialCallback<Topic>() {
            override fun onResult(data: List<Topic>, position: Int, totalCount: Int) {}
            override fun onResult(data: List<Topic>, position: Int) {}
        })
        // Polls for up to 5 s, idling the main looper each pass in case the finish is posted
        // there; it stops as soon as two entries exist.
        val end = System.currentTimeMillis() + 5000
        while (loading.size < 2 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Exactly one start followed by one finish; a missing finish leaves only true.
        assertEquals(listOf(true, false), loading)
    }

    /**
     * By default the item has no parent and no attachments.
     */
    private fun text(convId: String, content: String, parent: String? = null, files: List<ConversationArea.Attachment> = emptyList()) =
        ConversationArea.Action.AddTextItem().apply {
            this.convId = convId
            this.content = content
            this.parentId = parent
            this.attachmentMetaData = files
        }

    /**
     * reified T supplies the interface at runtime, and the handler returns null for every method.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
