package com.torrovo.circuit.signin

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.standin.ShadowJSEngine
import com.torrovo.circuit.standin.StandInEngine
import com.torrovo.circuit.standin.StandInHttpServer
import com.torrovo.circuit.start.AppStart
import com.torrovo.circuit.start.AppTestRunner
import java.net.URL
import java.net.URLEncoder
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.SsoLoginFragment

/** Sign in through the company login page (SSO), from the launcher to the main screen. */
@RunWith(AppTestRunner::class)
class SsoSignInTest {

    @Test
    fun `the company login page of an SSO user's email leads from the launcher to the main screen`() {
        val login = toCompanyLogin("dave@company.test")
        val browser = Browser(ssoPage(login))

        // the server's /mobilessologin leads on to the identity provider's sign-in form
        val form = browser.open()
        val posting = browser.submit(form, "username" to "dave@company.test", "password" to "dave-sso-pass")
        // its page posts the SAML response to the server, which sets the session cookie and leads to its root
        browser.submit(posting)

        val main = AppStart.follow<Activity>(login, 60) as MainActivity
        AppStart.await("the bottom navigation") { main.findViewById<View>(R.id.bottom_navigation).visibility == View.VISIBLE }
        assertTrue(ShadowJSEngine.engines().any { it.localUserId == "u-dave" && it.registrationState == StandInEngine.REGISTERED })
    }

    @Test
    fun `a wrong password at the identity provider keeps the company login page`() {
        val login = toCompanyLogin("dave@company.test")
        val browser = Browser(ssoPage(login))

        val again = browser.submit(browser.open(), "username" to "dave@company.test", "password" to "alice-pass")

        assertTrue(again.contains("type=\"password\""))
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(login.supportFragmentManager.findFragmentById(R.id.container) is SsoLoginFragment)
    }

    /** From the launcher through the welcome screen and the email step of [email]. */
    private fun toCompanyLogin(email: String): FragmentActivity {
        AppStart.serve()
        val welcome = AppStart.follow<Activity>(AppStart.launch<Activity>())
        welcome.findViewById<TextView>(R.id.btnSignIn).performClick()
        val login = AppStart.follow<FragmentActivity>(welcome)
        AppStart.type(login.findViewById(R.id.edtSignInEmail), email)
        login.findViewById<TextView>(R.id.btnSignIn).performClick()
        return login
    }

    /** The company login's WebView, once it was told to load the login page. */
    private fun ssoPage(login: FragmentActivity): WebView {
        AppStart.await("the company login page") {
            login.supportFragmentManager.fragments.any { it is SsoLoginFragment && it.webView?.let { w -> shadowOf(w).lastLoadedUrl } != null }
        }
        return (login.supportFragmentManager.fragments.first { it is SsoLoginFragment } as SsoLoginFragment).webView
    }

    /**
     * The browser behind the WebView, played by the test (Robolectric's WebView loads nothing): it
     * loads pages over HTTPS, following redirects, keeps the cookies in CookieManager and tells the
     * app's WebViewClient of each page it shows.
     */
    private class Browser(private val web: WebView) {
        private val client = shadowOf(web).webViewClient
        private var url = ""
        private val ssl = SSLContext.getInstance("TLS").apply {
            val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null); setCertificateEntry("standin", StandInHttpServer.certificateChain()[0])
            }
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }.trustManagers, null)
        }

        /** The page the WebView was told to load. */
        fun open(): String = load(shadowOf(web).lastLoadedUrl, null)

        /** Submits the page's form with its hidden inputs and [fields]. */
        fun submit(page: String, vararg fields: Pair<String, String>): String {
            val action = Regex("<form[^>]*action=\"([^\"]*)\"").find(page)!!.groupValues[1]
            val hidden = Regex("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(page).map { it.groupValues[1] to it.groupValues[2] }
            return load(URL(URL(url), action).toString(), (hidden + fields).joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, "UTF-8")}" })
        }

        private fun load(to: String, form: String?): String {
            var next = to
            var body = form
            while (true) {
                val c = URL(next).openConnection() as HttpsURLConnection
                c.sslSocketFactory = ssl.socketFactory
                c.instanceFollowRedirects = false
                CookieManager.getInstance().getCookie(next)?.let { c.setRequestProperty("Cookie", it) }
                if (body != null) {
                    c.requestMethod = "POST"
                    c.doOutput = true
                    c.outputStream.use { it.write(body!!.toByteArray()) }
                }
                c.headerFields.filterKeys { it.equals("Set-Cookie", true) }.values.flatten().forEach { CookieManager.getInstance().setCookie(next, it) }
                val location = c.getHeaderField("Location")
                if (c.responseCode / 100 == 3 && location != null) {
                    next = URL(URL(next), location).toString()
                    body = null
                    continue
                }
                url = next
                client.onPageStarted(web, next, null)
                val page = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.readBytes()?.decodeToString().orEmpty()
                client.onPageFinished(web, next)
                return page
            }
        }
    }
}
