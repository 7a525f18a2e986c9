package com.torrovo.circuit.signin

import android.content.Context
import com.torrovo.circuit.ncm.signin.lookup.LookupResponse
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.StandInHttpServer
import java.lang.reflect.Proxy
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AuthLookupFinder
import unnamed.CertificateKeystore
import unnamed.CircuitApiFactory
import unnamed.CircuitHttpClient
import unnamed.CnsDeviceIdStoreImpl
import unnamed.EventBus
import unnamed.Extensions
import unnamed.FeatureChecker
import unnamed.IdentityStore
import unnamed.JsonManager
import unnamed.LookupService
import unnamed.NetworkInterceptors
import unnamed.PreferenceStore
import unnamed.ProxyResolver
import unnamed.ServerConfigStore
import unnamed.SessionStore
import unnamed.SharedPreferencesStore
import unnamed.StringStore
import unnamed.UserAgentInfo
import unnamed.WebViewCookieHandler

/**
 * The sign-in screen's email lookup and form login (job 1) against the loopback HTTPS stand-in,
 * through the app's lookup service, v2 parser, HTTP client and trust manager, built as the
 * dependency graph builds them.
 */
@RunWith(RobolectricTestRunner::class)
class EmailLookupTest {

    private lateinit var server: String
    private lateinit var cookies: WebViewCookieHandler
    private lateinit var apiFactory: CircuitApiFactory
    private lateinit var lookup: AuthLookupFinder

    @Before
    fun setUp() {
        StandIn.reset()
        server = "https://" + StandInHttpServer.start().address
        val context = RuntimeEnvironment.getApplication()
        val store = SharedPreferencesStore(context.getSharedPreferences("circuit", Context.MODE_PRIVATE))
        cookies = WebViewCookieHandler(SharedPreferencesStore(context.getSharedPreferences("cookies", Context.MODE_PRIVATE)))
        val session = SessionStore(store, ServerConfigStore(store), IdentityStore(store))
        val userAgent = object : UserAgentInfo {
            override fun getUserAgent() = "Unify ;; MOBILE ;; ANDROID"
        }
        apiFactory = CircuitApiFactory(
            session, cookies, noOp<EventBus>(),
            CnsDeviceIdStoreImpl(PreferenceStore(context.getSharedPreferences("cns", Context.MODE_PRIVATE))),
            { noOp<FeatureChecker>() }, userAgent, ProxyResolver(), NetworkInterceptors(emptyList())
        )
        lookup = LookupService(Extensions.createSignInLookup(null, apiFactory, JsonManager(), StringStore()))
        // the user has not accepted any certificate yet
        CertificateKeystore.userAcceptedCertificates = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    }

    private fun acceptServerCertificate() = CertificateKeystore.saveChain(StandInHttpServer.certificateChain())

    private fun lookUp(email: String, vararg servers: String = arrayOf(server)): LookupResponse =
        lookup.lookup(servers.toList(), email).toBlocking().single()

    @Test
    fun passwordUserIsSentToThePasswordScreenAndSignsInWithTheFormLogin() {
        acceptServerCertificate()

        val answer = lookUp("alice@standin.test")

        assertEquals(LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN, answer.type)
        assertEquals(server, answer.dataCenter)
        assertEquals("alice@standin.test", answer.email)

        val client = apiFactory.provide(server) as CircuitHttpClient
        assertEquals(401, client.mobileLogin("alice@standin.test", "bob-pass").toBlocking().single().code())
        assertEquals("", cookies.getConnectSessionCookie(server))
        assertEquals(200, client.mobileLogin("alice@standin.test", "alice-pass").toBlocking().single().code())
        assertTrue(cookies.getConnectSessionCookie(server).startsWith("connect.sess="))
    }

    @Test
    fun unknownEmailIsUserNotFound() {
        acceptServerCertificate()

        assertEquals(LookupResponse.LookupResponseType.USER_NOT_FOUND, lookUp("nobody@standin.test").type)
    }

    @Test
    fun untrustedServerIsOfferedForAcceptanceThenTrusted() {
        val answer = lookUp("alice@standin.test")

        assertEquals(LookupResponse.LookupResponseType.INVALID_CERTIFICATE, answer.type)
        val offered = (answer as LookupResponse.InvalidCertificateResponse).certificate
        assertEquals(StandInHttpServer.certificateChain()[0], offered[0])

        // what the certificate dialog does when the user accepts it
        CertificateKeystore.saveChain(offered)

        assertEquals(LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN, lookUp("alice@standin.test").type)
    }

    @Test
    fun answerOfAReachableServerWinsOverAnUnreachableOne() {
        acceptServerCertificate()
        val unreachable = "https://localhost:1"

        val answer = lookUp("alice@standin.test", unreachable, server)

        assertEquals(LookupResponse.LookupResponseType.SHOW_PASSWORD_SCREEN, answer.type)
        assertEquals(LookupResponse.LookupResponseType.NETWORK_ERROR, lookUp("alice@standin.test", unreachable).type)
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
