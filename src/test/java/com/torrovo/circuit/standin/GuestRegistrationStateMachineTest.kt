/*
 * Drives GuestRegistrationStateMachine directly with register requests and
 * onRegistrationStateChanged calls, then checks internalState, connectivityState and the
 * ConnectivityState values posted to a recording bus. setUp builds the machine over a
 * GuestRegistrationService proxy on a new JsEngineManager, an Encryptor that returns its input,
 * and one in-memory map. The session, server config and identity stores share that map, so they
 * see each other's writes. tearDown disposes the machine after each test.
 */
package com.torrovo.circuit.standin

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine
import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine.InternalState
import com.torrovo.circuit.common.registration.RegistrationManagerRequest
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.registrationstate.RegistrationState
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import unnamed.CircuitSdk
import unnamed.ConnectivityStateHolder
import unnamed.ConversationUtils
import unnamed.DeviceStatistics
import unnamed.Encryptor
import unnamed.EventBus
import unnamed.GuestDataStore
import unnamed.GuestRegistrationService
import unnamed.IdentityStore
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsonManager
import unnamed.KeyValueStore
import unnamed.NetworkClient
import unnamed.PreferenceStoreFactory
import unnamed.ServerConfigStore
import unnamed.SessionStore
import unnamed.UiResult

/**
 * The guest registration state machine: requests and SDK states move it between its internal
 * states, and each change of connectivity reaches the event bus once.
 */
@RunWith(AppTestRunner::class)
class GuestRegistrationStateMachineTest {

    /**
     * The data of each ConnectivityStateHolder posted, in order of posting; all other events are
     * dropped.
     */
    private val posted = mutableListOf<ConnectivityState>()
    private lateinit var machine: GuestRegistrationStateMachine

    private val eventBus = object : EventBus {
        override fun register(subscriber: Any) = Unit
        // The machine sees no subscriber as registered.
        override fun isRegistered(subscriber: Any) = false
        // A sticky post is recorded like a plain one.
        override fun postSticky(event: UiResult) = post(event)
        override fun post(event: UiResult) {
            if (event is ConnectivityStateHolder) posted.add(event.data)
        }
        override fun unregister(subscriber: Any) = Unit
        override fun <T : UiResult> removeStickyEvent(type: Class<T>): UiResult? = null
    }

    @Before
    fun setUp() {
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        // The first flag is true here, unlike the false in the other engine tests.
        val manager = JsEngineManager(
            true, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        val helium = ConversationUtils.createJsCallFactory(NetworkClient(), manager)
        val guestSvc = ConversationUtils.createProxy(helium, GuestRegistrationService::class) as GuestRegistrationService
        // Values pass through unchanged, so stored guest data reads back as written.
        val plain = object : Encryptor {
            override fun encrypt(value: String) = value
            override fun decrypt(encrypted: String) = encrypted
        }
        // HashMap accepts null keys and values, which the store's nullable signature allows.
        val values = HashMap<String?, String?>()
        val store = object : KeyValueStore {
            override fun get(key: String?) = values[key]
            override fun put(key: String?, value: String?) { values[key] = value }
            override fun clear() = values.clear()
        }
        machine = GuestRegistrationStateMachine(
            eventBus, guestSvc, GuestDataStore(PreferenceStoreFactory(context, Provider { plain })),
            NetworkManagerImpl(context, eventBus), SessionStore(store, ServerConfigStore(store), IdentityStore(store))
        )
    }

    @After
    fun tearDown() = machine.dispose()

    @Test
    fun registrationConnectsAndAReconnectComesBack() {
        // A successful connect moves the machine to CONNECTED and posts CONNECTED.
        machine.register(RegistrationManagerRequest.CONNECT_SUCCEED)
        assertEquals(InternalState.CONNECTED, machine.internalState)

        // The SDK's RECONNECTING moves it to RECONNECTING and posts CONNECTING.
        machine.onRegistrationStateChanged(RegistrationState.RECONNECTING)
        assertEquals(InternalState.RECONNECTING, machine.internalState)

        machine.onRegistrationStateChanged(RegistrationState.CONNECTED)
        assertEquals(InternalState.CONNECTED, machine.internalState)
        // One post for each change: connect, reconnect, connected again.
        assertEquals(listOf(ConnectivityState.CONNECTED, ConnectivityState.CONNECTING, ConnectivityState.CONNECTED), posted)
        assertEquals(ConnectivityState.CONNECTED, machine.connectivityState)
    }

    @Test
    fun failedReconnectDisconnectsAndSignOutDisables() {
        machine.register(RegistrationManagerRequest.CONNECT_SUCCEED)
        // A failed reconnect after a connect leads to DISCONNECTED, which reports OFFLINE.
        machine.register(RegistrationManagerRequest.RECONNECT_FAILED)
        assertEquals(InternalState.DISCONNECTED, machine.internalState)
        assertEquals(ConnectivityState.OFFLINE, machine.connectivityState)

        machine.register(RegistrationManagerRequest.SIGN_OUT)
        assertEquals(InternalState.DISABLED, machine.internalState)
        // Offline already: the sign-out posts no second OFFLINE.
        assertEquals(listOf(ConnectivityState.CONNECTED, ConnectivityState.OFFLINE), posted)
    }

    @Test
    fun requestsThatTheStateDoesNotTakeAreIgnored() {
        // On a new machine, GO_2_SLEEP and then the SDK's CONNECTED both leave it DISABLED.
        machine.register(RegistrationManagerRequest.GO_2_SLEEP)
        machine.onRegistrationStateChanged(RegistrationState.CONNECTED)
        assertEquals(InternalState.DISABLED, machine.internalState)

        // Enabling registration alone does not let CONNECT_SUCCEED move the machine out of
        // DISABLED.
        machine.setRegistrationEnabled(true)
        machine.register(RegistrationManagerRequest.CONNECT_SUCCEED)
        assertEquals(InternalState.DISABLED, machine.internalState)
        // Ignored requests post nothing.
        assertEquals(emptyList<ConnectivityState>(), posted)
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
