/*
 * Stand-in for the HTTPS side of the app's server (see README): a loopback HTTPS server that
 * answers from the same ServerModel as the engine stand-in. Email lookup, the form login that
 * sets the session cookie, the session's user (refused for a session it does not know), password
 * reset requests and file/avatar downloads; Microsoft Graph's
 * requests go to the Exchange stand-in (Exchange.kt). Its certificate
 * (stubs/server/standin-server.p12, CN=localhost) is self-signed: the app trusts it only through
 * its own paths (the certificates the user accepted).
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class StandInHttpServer private constructor(private val server: HttpsServer) {

    val port: Int get() = server.address.port

    /** host:port, the value of the app's server setting. */
    val address: String get() = "$HOST:$port"

    fun stop() = server.stop(0)

    private val model: ServerModel get() = StandIn.model

    private fun route(ex: HttpExchange) {
        val query = params(ex.requestURI.rawQuery)
        val body = if (ex.requestMethod == "POST") ex.requestBody.readBytes() else ByteArray(0)
        // Read as a form only where one is posted (an upload's body is the file).
        val form by lazy { if (ex.requestMethod == "POST") params(body.toString(Charsets.UTF_8)) else emptyMap() }
        if (ex.requestURI.path.startsWith("/v1.0/")) return graph(ex, query, body)
        when (ex.requestURI.path.trimEnd('/')) {
            "/rest/v2/lookup" -> lookup(ex, query["email"].orEmpty())
            "/mobilelogin" -> login(ex, form)
            "/rest/v2/requestPasswordReset" -> passwordReset(ex, (query + form)["email"].orEmpty())
            "/fileapi" -> if (ex.requestMethod == "POST") upload(ex, body, query["itemid"]) else download(ex, query["fileid"].orEmpty())
            "/avatar" -> download(ex, query["fileid"].orEmpty())
            "/rest/v2/cnsDevice" -> push(ex) { PushStandIn.register(model, it.userId, form["cnsDeviceId"].orEmpty()); JsonObject() }
            "/rest/v2/pendingNotifications" -> push(ex) { PushStandIn.fetch(model, it.userId) }
            "/rest/v2/session" -> push(ex) { it.json }
            "/mobilessologin" -> ssoLogin(ex, query["provider"])
            "/idp/sso" -> identityProvider(ex, form)
            "/mobilessologin/callback" -> ssoCallback(ex, form["SAMLResponse"])
            "" -> send(ex, 200, HTML, "<html><body></body></html>".toByteArray())
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    /**
     * The sign-in methods of the user's tenant: an array of provider JSON strings, empty for a
     * user who signs in with a password; 500 with authCode SERVICE_EXCEPTION for an unknown email.
     */
    private fun lookup(ex: HttpExchange, email: String) {
        val user = model.userByEmail(email)
        if (user == null) {
            send(ex, 500, JSON, authCode(SERVICE_EXCEPTION, 500))
            return
        }
        val providers = JsonArray()
        user.json["ssoProvider"]?.asString?.let { id ->
            providers.add(JsonObject().apply {
                addProperty("providerId", id)
                addProperty("displayName", "Company login")
                addProperty("applicableClients", "any")
                addProperty("type", "SAML")
            }.toString())
        }
        send(ex, 200, JSON, providers.toString().toByteArray())
    }

    /** Form login: 200 with the connect.sess cookie for the right password, else 401. */
    private fun login(ex: HttpExchange, form: Map<String, String>) {
        val token = model.signIn(form["username"].orEmpty(), form["password"].orEmpty())
        if (token == null) {
            send(ex, 401, JSON, authCode(INVALID_CREDENTIALS, 401))
            return
        }
        ex.responseHeaders.add("Set-Cookie", "$COOKIE=$token; Path=/; Secure; HttpOnly")
        send(ex, 200, JSON, model.sessionUser(token)!!.json.toString().toByteArray())
    }

    /** A reset mail is "sent" (counted in the model) for a known email; 404 for an unknown one. */
    private fun passwordReset(ex: HttpExchange, email: String) {
        val user = model.userByEmail(email)
        if (user == null) {
            send(ex, 404, JSON, "{}".toByteArray())
        } else {
            model.passwordResetRequests.add(user.userId)
            send(ex, 200, JSON, "{}".toByteArray())
        }
    }

    /** A stored file, to a request with a valid session cookie. */
    private fun download(ex: HttpExchange, fileId: String) {
        val token = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        if (model.sessionUser(token) == null) {
            send(ex, 401, "text/plain", "no session".toByteArray())
            return
        }
        val file = synchronized(model) { model.files[fileId] }
        if (file == null) send(ex, 404, "text/plain", "no such file".toByteArray())
        else send(ex, 200, file.first["mimeType"]?.asString ?: "application/octet-stream", file.second)
    }

    /**
     * An uploaded file (POST /fileapi, its name in Content-Disposition), to a request with a valid
     * session cookie: stored, and answered with the item it belongs to and its file id. An upload
     * for no item yet (itemid NULL) gets a new item id; a photo's thumbnail is uploaded for the same
     * item, under the photo's name with the prefix tHuMbNaIl___.
     */
    private fun upload(ex: HttpExchange, content: ByteArray, itemId: String?) {
        val token = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        if (model.sessionUser(token) == null) {
            send(ex, 401, "text/plain", "no session".toByteArray())
            return
        }
        val name = URLDecoder.decode(ex.requestHeaders.getFirst("Content-Disposition").orEmpty()
            .substringAfter("filename=\"", "").substringBefore('"'), "UTF-8")
        if (name.isEmpty()) {
            send(ex, 400, "text/plain", "no file name".toByteArray())
            return
        }
        val type = ex.requestHeaders.getFirst("Content-Type")?.substringBefore(';') ?: "application/octet-stream"
        val item = itemId?.takeUnless { it.isEmpty() || it == "NULL" } ?: ("i-" + java.util.UUID.randomUUID())
        val meta = synchronized(model) { model.storeFile("", name, type, content).apply { addProperty("uploadItemId", item) } }
        val answer = JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", item)
                addProperty("mimeType", type)
                add("fileid", JsonArray().apply { add(meta["fileId"].asString) })
            })
        }
        send(ex, 200, JSON, answer.toString().toByteArray())
    }

    /** The push calls (PushStandIn) and the session's user, for the user of the request's session cookie (else 401). */
    private fun push(ex: HttpExchange, answer: (ServerModel.User) -> JsonObject) {
        val token = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')
        val user = model.sessionUser(token)
        if (user == null) send(ex, 401, "text/plain", "no session".toByteArray())
        else send(ex, 200, JSON, answer(user).toString().toByteArray())
    }

    /** The company login (SSO) of the tenant's identity provider [provider]: on to its page. */
    private fun ssoLogin(ex: HttpExchange, provider: String?) {
        if (provider == null || provider != model.identityProvider.providerId) {
            send(ex, 400, JSON, authCode(SERVICE_EXCEPTION, 400))
            return
        }
        ex.responseHeaders.add("Location", "https://${host(ex)}/idp/sso")
        send(ex, 302, HTML, ByteArray(0))
    }

    /**
     * The identity provider's page: with its session cookie or the right password, the page that
     * posts a SAML response to the server's callback; else its sign-in form (with an error after a
     * wrong password).
     */
    private fun identityProvider(ex: HttpExchange, form: Map<String, String>) {
        val idp = model.identityProvider
        var email = idp.sessionEmail(cookie(ex, IDP_COOKIE))
        if (email == null && ex.requestMethod == "POST") {
            val token = idp.signIn(form["username"].orEmpty(), form["password"].orEmpty())
            if (token != null) {
                ex.responseHeaders.add("Set-Cookie", "$IDP_COOKIE=$token; Path=/idp; Secure; HttpOnly")
                email = idp.sessionEmail(token)
            }
        }
        val page = if (email != null) idp.postPage("https://${host(ex)}/mobilessologin/callback", idp.issue(email))
            else idp.loginPage(if (ex.requestMethod == "POST") "Wrong email or password" else null)
        send(ex, 200, HTML, page.toByteArray())
    }

    /** The SAML response's user of the tenant's identity provider gets a session: on to the root. */
    private fun ssoCallback(ex: HttpExchange, samlResponse: String?) {
        val user = model.identityProvider.redeem(samlResponse)?.let { model.userByEmail(it) }
        if (user == null || user.json["ssoProvider"]?.asString != model.identityProvider.providerId) {
            send(ex, 401, JSON, authCode(INVALID_CREDENTIALS, 401))
            return
        }
        ex.responseHeaders.add("Set-Cookie", "$COOKIE=${model.openSession(user)}; Path=/; Secure; HttpOnly")
        ex.responseHeaders.add("Location", "https://${host(ex)}/")
        send(ex, 302, HTML, ByteArray(0))
    }

    /** Microsoft Graph's requests (the Graph SDK's, pointed here by ShadowGraphHttpClients): Exchange. */
    private fun graph(ex: HttpExchange, query: Map<String, String>, body: ByteArray) {
        val (code, answer) = model.exchange.answer(ex.requestMethod, ex.requestURI.path.removePrefix("/v1.0"), query,
            ex.requestHeaders.getFirst("Authorization"), ex.requestHeaders["Prefer"].orEmpty(), body.toString(Charsets.UTF_8), "https://${host(ex)}")
        send(ex, code, JSON, answer.toString().toByteArray())
    }

    private fun host(ex: HttpExchange): String = ex.requestHeaders.getFirst("Host") ?: address

    private fun cookie(ex: HttpExchange, name: String): String? = ex.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(';') }.map { it.trim() }.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    /** An error body as the app's HttpResponse reads it: the auth code's number as "value". */
    private fun authCode(code: String, status: Int): ByteArray =
        JsonObject().apply { addProperty("value", code); addProperty("status", status) }.toString().toByteArray()

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    companion object {
        const val HOST = "localhost"
        const val COOKIE = "connect.sess"
        private const val JSON = "application/json"
        private const val HTML = "text/html"
        private const val IDP_COOKIE = "idp.sess"
        private const val PASSWORD = "standin-pass"
        private const val INVALID_CREDENTIALS = "4"
        private const val SERVICE_EXCEPTION = "12"

        @Volatile
        private var running: StandInHttpServer? = null

        /** Where the server serves a stored file: an absolute https address, as the app loads it (relative while none runs). */
        @JvmStatic
        fun fileUri(fileId: String): String = (running?.let { "https://${it.address}/" } ?: "") + "fileapi?fileid=$fileId"

        /** The keystore with the server's key and self-signed certificate. */
        private fun keyStore(): KeyStore = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("standin.keystore", "stubs/server/standin-server.p12")).inputStream().use { load(it, PASSWORD.toCharArray()) }
        }

        /** The server's certificate chain, as the app would be shown it. */
        @JvmStatic
        fun certificateChain(): Array<X509Certificate> =
            keyStore().getCertificateChain("standin").map { it as X509Certificate }.toTypedArray()

        /** Starts the server on a free loopback port, once per process. */
        @JvmStatic
        fun start(): StandInHttpServer = running ?: synchronized(this) {
            running ?: run {
                val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                kmf.init(keyStore(), PASSWORD.toCharArray())
                val ssl = SSLContext.getInstance("TLS")
                ssl.init(kmf.keyManagers, null, null)
                val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
                https.httpsConfigurator = HttpsConfigurator(ssl)
                https.executor = Executors.newCachedThreadPool { r -> Thread(r, "standin-https").apply { isDaemon = true } }
                val server = StandInHttpServer(https)
                https.createContext("/") { ex ->
                    try {
                        server.route(ex)
                    } catch (e: Exception) {
                        server.send(ex, 500, "text/plain", e.toString().toByteArray())
                    } finally {
                        ex.close()
                    }
                }
                https.start()
                server.also { running = it }
            }
        }
    }
}
