/*
 * Runs the sign-in email lookup against the local HTTPS server and checks which kind of
 * LookupResponse each case yields. setUp builds a fresh HttpStandIn, which empties the store of
 * certificates the user has accepted, so the server is untrusted until a test accepts its
 * certificate. lookUp asks the given server addresses and blocks for the one answer.
 */
package com.torrovo.circuit.signin

import com.torrovo.circuit.start.AppTestRunner
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import com.torrovo.circuit.standin.StandInHttpServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.AuthLookupFinder
import unnamed.CertificateKeystore
import unnamed.CircuitApiFactory
import unnamed.Extensions
import unnamed.JsonManager
import unnamed.LookupService
import unnamed.StringStore

/**
 * The sign-in screen's email lookup and form login against the loopback HTTPS stand-in,
 * through the app's lookup service, v2 parser, HTTP client and trust manager, built as the
 * dependency graph builds them.
 */
@RunWith(AppTestRunner::class)
class EmailLookupTest {

    private lateinit var http: HttpStandIn
    private lateinit var server: String
    private lateinit var apiFactory: CircuitApiFactory
    private lateinit var lookup: AuthLookupFinder

    @Before
    fun setUp() {
        http = HttpStandIn()
        server = http.server
        apiFactory = http.apiFactory
        // The lookup is built the way the dependency graph builds it, from the same API factory
        // the HTTP side uses.
        lookup = LookupService(Extensions.createSignInLookup(null, apiFactory, JsonManager(), StringStore()))
    }

    private fun acceptServerCertificate() = http.acceptServerCertificate()

    /**
     * Blocks on the observable; single() expects exactly one response for all the servers asked
     * together.
     */
    private fun lookUp(email: String, vararg servers: String = arrayOf(server)): LookupResponse =
        lookup.lookup(servers.toList(), email).toBlocking().single()

    @Test
    fun unknownEmailIsUserNotFound() {
        acceptServerCertificate()

        assertEquals(LookupResponse.LookupResponseType.USER_NOT_FOUND, lookUp("nobody@standin.test").type)
    }

    @Test
    fun untrustedServerIsOfferedForAcceptanceThenTrusted() {
        // No certificate has been accepted yet, so the server's chain is returned for the user to
        // accept.
        val answer = lookUp("alice@standin.test")

        assertEquals(LookupResponse.LookupResponseType.INVALID_CERTIFICATE, answer.type)
        val offered = (answer as LookupResponse.InvalidCertificateResponse).certificate
        // The first certificate offered must be the server's own first certificate.
        assertEquals(StandInHttpServer.certificateChain()[0], offered[0])

        // what the certificate dialog does when the user accepts it
        CertificateKeystore.saveChain(offered)

        assertEquals(LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN, lookUp("alice@standin.test").type)
    }

    @Test
    fun answerOfAReachableServerWinsOverAnUnreachableOne() {
        acceptServerCertificate()
        val unreachable = "https://localhost:1"

        // The unreachable server is listed first, yet the reachable server's answer still wins.
        val answer = lookUp("alice@standin.test", unreachable, server)

        assertEquals(LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN, answer.type)
        // Asked alone, the unreachable server yields NETWORK_ERROR.
        assertEquals(LookupResponse.LookupResponseType.NETWORK_ERROR, lookUp("alice@standin.test", unreachable).type)
    }
}
