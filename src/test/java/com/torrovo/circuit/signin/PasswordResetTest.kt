package com.torrovo.circuit.signin

import com.torrovo.circuit.start.AppTestRunner
import android.os.Looper
import com.torrovo.circuit.fragments.sendRequest
import com.torrovo.circuit.standin.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.CoroutineDispatchers
import unnamed.ErrorStateViewModel
import unnamed.NetworkManager

/**
 * A forgotten password (job 3): the reset screen's view model asks the user's server to send a
 * reset mail.
 */
@RunWith(AppTestRunner::class)
class PasswordResetTest {

    private val http = HttpStandIn().apply { acceptServerCertificate() }
    private val viewModel = ErrorStateViewModel(http.apiFactory, HttpStandIn.noOp<NetworkManager>(), CoroutineDispatchers())
    private var cleared = 0

    init {
        viewModel.clearRequests.observeForever { cleared++ }
    }

    private fun reset(email: String) {
        runBlocking { viewModel.sendRequest(http.apiFactory.provide(http.server), email) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun knownEmailGetsAResetMail() {
        reset("alice@standin.test")

        assertEquals(listOf("u-alice"), StandIn.model.passwordResetRequests.toList())
        assertEquals(0, cleared)
    }

    @Test
    fun unknownEmailClearsTheRequest() {
        reset("nobody@standin.test")

        assertEquals(emptyList<String>(), StandIn.model.passwordResetRequests.toList())
        assertEquals(1, cleared)
    }
}
