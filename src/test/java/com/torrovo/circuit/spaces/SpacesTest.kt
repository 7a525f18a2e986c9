/*
 * Tests space features on a JS engine that StandIn resets, with the service layer built as the app
 * builds it. Each test signs a user in, gets a SpaceService proxy over a new JsEngineManager, and
 * then drives repositories, view models or paging sources over that proxy. The test checks what
 * they report and what StandIn.model holds afterwards. setUp always signs in as alice; a test that
 * calls signInAs again replaces spaceSvc, while objects built earlier keep the proxy they were
 * given. LiveData results are read through the await extension, which runs Robolectric's main
 * looper until a value arrives.
 */
package com.torrovo.circuit.spaces

import com.torrovo.circuit.start.AppTestRunner
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.PositionalDataSource
import com.torrovo.circuit.GsonSerializer
import com.torrovo.circuit.addparticipants.domain.AddParticipantsSearchRepository
import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM
import com.torrovo.circuit.createtopic.domain.CreateTopicRepository
import com.torrovo.circuit.details.participants.model.ParticipantItemMapper
import com.torrovo.circuit.details.participants.paging.ParticipantsDataSource
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.details.pinnedtopics.model.PinnedTopicsRepo
import com.torrovo.circuit.feed.viewmodel.PinnedTopicVM
import com.torrovo.circuit.features.content.model.ContentFeedItem
import com.torrovo.circuit.features.content.paging.ContentMapper
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.features.content.paging.ConversationContentInteractor
import com.torrovo.circuit.features.content.paging.SpaceContentInteractor
import com.torrovo.circuit.flagged.FlaggedMessagesVM
import com.torrovo.circuit.flagged.paging.FlaggedMessagesRepository
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.focusedmode.editmessage.UpdateTopicRepo
import com.torrovo.circuit.sdk.model.CreateTopicData
import com.torrovo.circuit.sdk.model.UpdateTopicOrSimilarData
import com.torrovo.circuit.standin.StandIn
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CircuitSdk
import unnamed.ContentDataSourceFactory
import unnamed.DataSourceCallback
import unnamed.CoroutineDispatchers
import unnamed.DeviceStatistics
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsonManager
import unnamed.PagingDataSource
import unnamed.ParticipantItem
import unnamed.PinnedTopicsMapper
import unnamed.QueryHolder
import unnamed.RegistrationStateEvent
import unnamed.ResultCall
import unnamed.RoundedBackgroundSpan
import unnamed.SpaceItemFormatter
import unnamed.SpanFactory
import unnamed.SpaceService
import unnamed.SpaceUserDependencies
import unnamed.TopicListingCallback
import unnamed.UserMentionSpan
import unnamed.ViewState
import unnamed.createJsCallFactory
import unnamed.createProxy

/**
 * The rules that spaces (SpacesJobTest) rest on, on the engine stand-in: the space service
 * built as AppComponent.getSpaceService builds it (a proxy over the JS engine), and the first
 * commit's repositories and view models over it, as SpacesComponentImpl wires them.
 */
@RunWith(AppTestRunner::class)
class SpacesTest {

    /**
     * Passed to the call factory together with a direct executor; tearDown shuts it down, and
     * JUnit builds a new test instance, and so a new pool, for each test method.
     */
    private val callExecutor = Executors.newCachedThreadPool()
    private val dispatchers = CoroutineDispatchers()
    /**
     * Reassigned by every signInAs, so a later sign-in never changes the service held by an object
     * built before it.
     */
    private lateinit var spaceSvc: SpaceService

    @Before
    fun setUp() {
        // Reset comes first so that the sign-in below acts on the reset model.
        StandIn.reset()
        JsConfig.productName = "Circuit"
        // Every test starts as alice; tests that need another user sign in again over a new
        // engine.
        signInAs("alice@standin.test", "alice-pass")
    }

    @After
    fun tearDown() {
        callExecutor.shutdownNow()
    }

    private fun signIn(manager: JsEngineManager, email: String, password: String) {
        // Calls the engine's native function directly, without the proxy: each argument is passed
        // as a JSON string literal, so it is wrapped in double quotes here.
        val engine = manager.jsEngine
        engine.nativeCallJavascript(engine.nativePointer, "setupConnectionsAdapter",
            arrayOf("\"standin.test\"", "\"client\"", "\"$email\"", "\"$password\""), null)
    }

    /** A new engine (as after a restart) with the user signed in. */
    private fun signInAs(email: String, password: String) {
        val context = RuntimeEnvironment.getApplication()
        // The first flag is false here, and each collaborator the tests do not use is a noOp proxy
        // that returns null from every method.
        val manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        // The second executor runs each task at once on the thread that hands it over.
        val helium = createJsCallFactory(manager, GsonSerializer(), callExecutor, Executor { it.run() })
        spaceSvc = createProxy(helium, SpaceService::class) as SpaceService
        // The sign-in runs on the same manager that the proxy calls, so every later spaceSvc call
        // acts as this user.
        signIn(manager, email, password)
    }

    /** Runs the main looper until the live data holds a value that passes. */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        // The deadline is measured on the wall clock: five seconds from the first call.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so values posted from other threads land
            // before value is read.
            shadowOf(Looper.getMainLooper()).idle()
            // A null value, or one that accept rejects, keeps the loop going; the first accepted
            // value is returned.
            value?.let { if (accept(it)) return it }
            // The pause gives background call threads time to post.
            Thread.sleep(10)
        }
        // Reached only when no accepted value appeared within the five seconds.
        throw AssertionError("no value")
    }

    /**
     * Reads StandIn.model directly and not through the service, so the assertions see the model's
     * own state, whatever the client reports.
     */
    private fun topicsOf(spaceId: String) = StandIn.model.spaces.let { it.topicsOf(it.space(spaceId)) }

    @Test
    fun aReaderCannotPostAndNobodyEditsAnotherUsersTopic() = runBlocking {
        // From here on spaceSvc calls run as bob.
        signInAs("bob@standin.test", "bob-pass")
        // Bob only reads Announcements: the server refuses, the repository answers null.
        assertNull(CreateTopicRepository(spaceSvc, dispatchers).createTopic(CreateTopicData("s-1", "Hi", "Hello all")))
        // The refused create left the space at two topics.
        assertEquals(2, topicsOf("s-1").size)

        val carols = topicsOf("s-1").first()
        val edited = UpdateTopicRepo(spaceSvc, dispatchers).updateTopic(
            UpdateTopicOrSimilarData("s-1", carols.itemId, "Mine now", "changed"), SpaceSubType.TOPIC)
        assertNull(edited)
        // Reads the same object that was taken before the update call, and its subject is
        // unchanged.
        assertEquals("Office move", carols.json.getAsJsonObject("topic")["subject"].asString)
    }

    @Test
    fun onlyAModeratorUnpinsATopic() {
        // The topic is chosen by its subject, not by its position in the list.
        val office = topicsOf("s-1").first { it.json.getAsJsonObject("topic")["subject"].asString == "Office move" }
        val asAlice = PinnedTopicVM(dispatchers, spaceSvc, PinnedTopicsRepo(spaceSvc, PinnedTopicsMapper()))
        // Set before any call on the view model.
        asAlice.spaceId = "s-1"
        runBlocking { asAlice.unpin(office.itemId) }
        asAlice.loadPinnedTopics()
        // Alice's unpin has finished before the listing loads, and one pinned topic is still
        // listed.
        assertEquals(1, asAlice.topicList.await().pinnedTopics.size)

        // asAlice keeps the earlier proxy; only the objects built below use carol's.
        signInAs("carol@standin.test", "carol-pass")
        val asCarol = PinnedTopicVM(dispatchers, spaceSvc, PinnedTopicsRepo(spaceSvc, PinnedTopicsMapper()))
        asCarol.spaceId = "s-1"
        runBlocking { asCarol.unpin(office.itemId) }
        asCarol.loadPinnedTopics()
        val listing = asCarol.topicList.await()
        assertTrue(listing.moderator)
        assertTrue(listing.pinnedTopics.isEmpty())
        // The cast throws ClassCastException if the state is any other PinnedState.
        val counted = asCarol.pinnedState.await() as PinnedTopicVM.PinnedState.Counted
        assertEquals(0, counted.countInfo.count)
    }

    @Test
    fun theAddButtonFollowsTheLastChangeOfTheChosenParticipants() {
        val vm = AddSpaceParticipantsVM("s-1", AddParticipantsSearchRepository(spaceSvc, dispatchers), EventBus(), dispatchers)
        // Idling here delivers the first value before the pair of changes below.
        vm.setLoading(false)
        shadowOf(Looper.getMainLooper()).idle()
        // a participant chosen and removed again before the main thread runs on
        vm.setLoading(true)
        // Both changes are queued before the looper runs, so after idling the value must be the
        // later one, false.
        vm.setLoading(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, vm.isLoading.value)
    }

    @Test
    fun aFailedNextPageOfMembersStopsTheLoadingIndicator() {
        // onLoadingStarted adds true and onLoadingFinished adds false, in call order.
        val loading = mutableListOf<Boolean>()
        val source = ParticipantsDataSource("s-gone", QueryHolder(), ParticipantItemMapper(), SpaceUserDependencies(spaceSvc, noOp()),
            object : TopicListingCallback {
                override fun onLoadingStateChanged(isEmpty: Boolean) {}
                override fun onLoadingStarted() { loading += true }
                override fun onLoadingFinished() { loading += false }
            })
        // the server refuses the request, as when the network fails
        source.loadAfter(PagingDataSource.LoadParams(25, 25), object : PagingDataSource.LoadCallback<ParticipantItem> {
            override fun onResult(data: List<ParticipantItem?>) {}
        })
        // Checked as soon as loadAfter returns, without waiting: exactly one start followed by one
        // finish.
        assertEquals(listOf(true, false), loading)
    }

    @Test
    fun aFailedFirstPageOfMembersStopsTheLoadingIndicator() {
        // Records each isEmpty value reported.
        val reported = mutableListOf<Boolean>()
        val source = ParticipantsDataSource("s-gone", QueryHolder(), ParticipantItemMapper(), SpaceUserDependencies(spaceSvc, noOp()),
            object : TopicListingCallback {
                override fun onLoadingStateChanged(isEmpty: Boolean) { reported += isEmpty }
                override fun onLoadingStarted() {}
                override fun onLoadingFinished() {}
            })
        // the server refuses the request, as when the network fails
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 75, 25, false), ignored())
        // The failed first page reports empty once, with no waiting.
        assertEquals(listOf(true), reported)
    }

    @Test
    fun aFailedFirstPageOfFilesHidesTheLoadingIndicator() {
        val hidden = mutableListOf<Boolean>()
        val wrapper = ContentRepositoryWrapper(SpaceContentInteractor.Dependencies(spaceSvc, noOp(), dispatchers),
            ConversationContentInteractor.Dependencies(noOp(), noOp(), dispatchers), ContentMapper.ContextHolder(RuntimeEnvironment.getApplication()))
        // no repository set yet
        @Suppress("UNCHECKED_CAST")
        val source = ContentDataSourceFactory(wrapper, object : DataSourceCallback {
            override fun setEmpty(isEmpty: Boolean) {}
            override fun showLoading() {}
            // Only hideLoading is recorded, so the list counts the hides.
            override fun hideLoading() { hidden += true }
        }).create() as PositionalDataSource<ContentFeedItem>
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 45, 15, false), ignored())
        // One hide after the failed first page, checked with no waiting.
        assertEquals(listOf(true), hidden)
    }

    @Test
    fun theFlaggedListLeavesItsErrorOnceTheClientRegisters() {
        // The proxy below reads this var each time result() is called, so changing it changes what
        // the registration service reports from then on.
        var state = RegistrationState.CONNECTED
        // Every method of the service returns a new ResultCall proxy whose result() gives the
        // current state; its other methods return null.
        val registration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegularRegistrationSvc::class.java)) { _, _, _ ->
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResultCall::class.java)) { _, m, _ -> if (m.name == "result") state else null }
        } as RegularRegistrationSvc
        val formatter = SpaceItemFormatter(RuntimeEnvironment.getApplication(),
            SpanFactory(noOp(), UserMentionSpan.EventBusHolder(noOp()), RoundedBackgroundSpan.AppResourcesHolder(noOp())))
        val vm = FlaggedMessagesVM(FlaggedMessagesRepository(spaceSvc, noOp(), formatter), spaceSvc, registration, noOp(), dispatchers)
        // await only reads value and adds no observer, so this observer is what makes pagedList
        // active.
        vm.pagedList.observeForever {}
        vm.pagedList.await()
        // While registration reports CONNECTED, the first entry of messageState becomes Error.
        vm.messageState.await { it[0] == ViewState.Error }
        // The state is switched before the event, so any read of the registration service after it
        // gets REGISTERED.
        state = RegistrationState.REGISTERED
        vm.onRegistrationStateChanged(RegistrationStateEvent(state))
        vm.messageState.await { it[0] != ViewState.Error }
    }

    /**
     * Drops the results of an initial load.
     */
    private fun <T : Any> ignored() = object : PositionalDataSource.LoadInitialCallback<T>() {
        override fun onResult(data: List<T>, position: Int, totalCount: Int) {}
        override fun onResult(data: List<T>, position: Int) {}
    }

    /**
     * Proxy works only for interfaces, and a method with a primitive return type throws
     * NullPointerException when the null is unboxed.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
