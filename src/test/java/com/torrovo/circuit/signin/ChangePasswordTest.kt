/*
 * Tests ChangePasswordViewModel against a real JsEngineManager wired to the JS bridge. The test
 * class's init builds the manager with no-op collaborators, connects as Alice, and creates the
 * view model with proxies for the profile and password services. Every value the view model emits
 * for uiState and passwordErrors is recorded, so each test can check the complete sequence. Calls
 * run on a cached thread pool, so the tests drive the main looper and poll with a deadline until
 * the view model settles.
 */
package com.torrovo.circuit.signin

import com.torrovo.circuit.start.AppTestRunner
import android.os.Looper
import com.torrovo.circuit.GsonSerializer
import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.fragments.ChangePasswordViewModel
import com.torrovo.circuit.fragments.ChangePasswordViewModel.ChangePasswordState
import com.torrovo.circuit.fragments.PasswordValidator
import com.torrovo.circuit.fragments.PasswordValidator.ValidationResult
import com.torrovo.circuit.standin.StandIn
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CircuitSdk
import unnamed.CoroutineDispatchers
import unnamed.DeviceStatistics
import unnamed.JsConfig
import unnamed.JsEngineManager
import unnamed.JsFunction
import unnamed.JsResultParser
import unnamed.JsService
import unnamed.JsonManager
import unnamed.PasswordManagementService
import unnamed.ResultCall
import unnamed.UserProfileService
import unnamed.awaitResultCall
import unnamed.createJsCallFactory
import unnamed.createProxy

/**
 * Changing the password: the change-password view model checks the new password with the
 * SDK's password service, then changes it through the user profile service, on the engine
 * stand-in signed in as Alice; the JS bridge is built with the app's own serializer.
 */
@RunWith(AppTestRunner::class)
class ChangePasswordTest {

    /**
     * A bridge declaration used only to connect: the proxy turns the call into the JS function
     * setupConnectionsAdapter, and JsResultParser maps its result.
     */
    @JsService(serviceName = "")
    interface Connect {
        @JsFunction(functionName = "setupConnectionsAdapter", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsResultParser::class)
        fun setupConnectionsAdapter(host: String, clientId: String, userId: String, token: String): ResultCall<Any>
    }

    /**
     * Runs the bridge calls off the test thread; it is shut down after each test.
     */
    private val callExecutor = Executors.newCachedThreadPool()
    private val viewModel: ChangePasswordViewModel
    /**
     * Every uiState value in emission order, recorded by an observer that is never removed.
     */
    private val states = mutableListOf<ChangePasswordState>()
    /**
     * Every passwordErrors value, including nulls, in emission order.
     */
    private val errors = mutableListOf<List<ValidationResult>?>()

    /**
     * JUnit builds a new instance for each test, so this runs before every test: it resets
     * StandIn, builds the engine manager, and completes Alice's connection with runBlocking before
     * the view model exists.
     */
    init {
        StandIn.reset()
        JsConfig.productName = "Circuit"
        val context = RuntimeEnvironment.getApplication()
        val manager = JsEngineManager(
            false, noOp(), context, DeviceStatistics(context), JsonManager(),
            noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(), noOp(),
            CircuitSdk()
        )
        // The second executor runs each callback on the thread that hands it over.
        val helium = createJsCallFactory(manager, GsonSerializer(), callExecutor, Executor { it.run() })
        runBlocking {
            (createProxy(helium, Connect::class) as Connect)
                .setupConnectionsAdapter("standin.test", "client-1", "alice@standin.test", "alice-pass").awaitResultCall()
        }
        val profile = createProxy(helium, UserProfileService::class) as UserProfileService
        val passwords = createProxy(helium, PasswordManagementService::class) as PasswordManagementService
        // The same profile and password proxies serve both the view model and its validator.
        viewModel = ChangePasswordViewModel(profile, passwords, PasswordValidator(profile, passwords), CoroutineDispatchers())
        viewModel.uiState.observeForever { states.add(it) }
        viewModel.passwordErrors.observeForever { errors.add(it) }
    }

    @After
    fun tearDown() {
        callExecutor.shutdownNow()
    }

    /** Runs the change and the main looper until the view model stops loading. */
    private fun change(old: String, new: String) {
        // The loop runs at least once and stops when isLoading is false and there is either a
        // recorded state or a non-null error list; a weak password, for example, records no state
        // but one non-null error list, and that ends it. After five seconds the test fails.
        viewModel.validatePasswordAndChange(old, new)
        val end = System.currentTimeMillis() + 5000
        do {
            // Idling the main looper delivers the LiveData values posted from the call threads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            if (System.currentTimeMillis() > end) fail("timed out")
        } while (viewModel.isLoading.value != false || (states.isEmpty() && errors.none { it != null }))
    }

    @Test
    fun wrongOldPasswordIsRejected() {
        change("not-my-pass", "Harbour7Lights")

        // A wrong current password must produce exactly one state, Rejected, and nothing else.
        assertEquals(listOf(ChangePasswordState.Rejected), states)
        assertEquals("alice-pass", StandIn.model.users["u-alice"]!!.password)
    }

    @Test
    fun weakPasswordShowsTheRulesItBreaksAndChangesNothing() {
        // "alice" is expected to break all four rules.
        change("alice-pass", "alice")

        // The validation stops the change, so no state is emitted at all.
        assertEquals(emptyList<ChangePasswordState>(), states)
        assertEquals(
            listOf(ValidationResult.RuleFailureOne, ValidationResult.RuleFailureTwo, ValidationResult.RuleFailureThree, ValidationResult.RuleFailureFour),
            errors.last()
        )
        assertEquals("alice-pass", StandIn.model.users["u-alice"]!!.password)
    }

    @Test
    fun policyLengthReachesTheScreen() {
        // The policy's minimum length is set in the server model before the fetch.
        StandIn.model.settings.addProperty("passwordMinLength", 12)

        viewModel.fetchPasswordLength()
        val end = System.currentTimeMillis() + 5000
        // Polls until the fetched length, 12, reaches the LiveData, failing after five seconds
        // with the value seen.
        while (viewModel.passwordLength.value != 12) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            if (System.currentTimeMillis() > end) fail("policy length not shown: ${viewModel.passwordLength.value}")
        }
    }

    /**
     * A dynamic proxy of T that answers every call with null; it fills the collaborators this test
     * does not use.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
