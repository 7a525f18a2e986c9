package com.torrovo.circuit.signin

import android.content.Context
import com.torrovo.circuit.standin.StandIn
import com.torrovo.circuit.standin.StandInHttpServer
import java.lang.reflect.Proxy
import java.security.KeyStore
import org.robolectric.RuntimeEnvironment
import unnamed.CertificateKeystore
import unnamed.CircuitApiFactory
import unnamed.CnsDeviceIdStoreImpl
import unnamed.EventBus
import unnamed.FeatureChecker
import unnamed.IdentityStore
import unnamed.NetworkInterceptors
import unnamed.PreferenceStore
import unnamed.ProxyResolver
import unnamed.ServerConfigStore
import unnamed.SessionStore
import unnamed.SharedPreferencesStore
import unnamed.UserAgentInfo
import unnamed.WebViewCookieHandler

/**
 * The app's HTTP side as the dependency graph builds it (CircuitApiFactory with the session
 * store, cookie store and CNS ids), pointed at the loopback HTTPS stand-in, whose certificate the
 * user has not accepted yet.
 */
class HttpStandIn {
    val server: String
    val cookies: WebViewCookieHandler
    val session: SessionStore
    val apiFactory: CircuitApiFactory

    init {
        StandIn.reset()
        server = "https://" + StandInHttpServer.start().address
        val context = RuntimeEnvironment.getApplication()
        val store = SharedPreferencesStore(context.getSharedPreferences("circuit", Context.MODE_PRIVATE))
        cookies = WebViewCookieHandler(SharedPreferencesStore(context.getSharedPreferences("cookies", Context.MODE_PRIVATE)))
        session = SessionStore(store, ServerConfigStore(store), IdentityStore(store))
        val userAgent = object : UserAgentInfo {
            override fun getUserAgent() = "Unify ;; MOBILE ;; ANDROID"
        }
        apiFactory = CircuitApiFactory(
            session, cookies, noOp<EventBus>(),
            CnsDeviceIdStoreImpl(PreferenceStore(context.getSharedPreferences("cns", Context.MODE_PRIVATE))),
            { noOp<FeatureChecker>() }, userAgent, ProxyResolver(), NetworkInterceptors(emptyList())
        )
        CertificateKeystore.userAcceptedCertificates = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    }

    /** What the certificate dialog does when the user accepts the server's certificate. */
    fun acceptServerCertificate() = CertificateKeystore.saveChain(StandInHttpServer.certificateChain())

    companion object {
        inline fun <reified T> noOp(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }
}
