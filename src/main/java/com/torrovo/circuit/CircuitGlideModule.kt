/*
 * Configures Glide at registration. It takes cookie handling, a user-agent interceptor and a list
 * of network interceptors from the application's component. It then registers SVG decoding and
 * replaces Glide's URL loader with an OkHttp client built from those pieces. The three lateinit
 * fields are set inside registerComponents before the client is built, so reading them before that
 * call throws.
 */
package com.torrovo.circuit

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Registry
import com.caverock.androidsvg.SVG
import com.torrovo.circuit.activities.CircuitApplication
import java.io.InputStream
import unnamed.AppComponent
import unnamed.CircuitTrustManager
import unnamed.ServerHostnameVerifier
import unnamed.SvgDecoder
import unnamed.SvgDrawableTranscoder
import unnamed.TlsSocketFactory
import unnamed.UserAgentInterceptor
import unnamed.WebViewCookieHandler
import javax.inject.Provider
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

class CircuitGlideModule : AppGlideModule() {

    lateinit var cookieHandler: WebViewCookieHandler
    lateinit var userAgentInterceptor: Provider<UserAgentInterceptor>
    lateinit var networkInterceptors: List<Interceptor>

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val applicationContext = context.applicationContext
        // Fails fast with a ClassCastException that names the actual class when the application
        // context is not a CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException(
                "Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + applicationContext?.javaClass?.canonicalName
            )
        val appComponent = application.appComponent as AppComponent
        cookieHandler = appComponent.cookieHandler()
        // lazily creates the component's provider for the user agent interceptor
        var userAgentProvider: Provider<UserAgentInterceptor>? = appComponent.userAgentInterceptorProvider
        if (userAgentProvider == null) {
            // Stores the new provider back on the component, so later lookups reuse it instead of
            // creating another.
            userAgentProvider = AppComponent.ProviderSwitch(appComponent.self, 66)
            appComponent.userAgentInterceptorProvider = userAgentProvider
        }
        userAgentInterceptor = userAgentProvider
        networkInterceptors = appComponent.networkInterceptors()

        // SVG streams decode into SVG objects, and the transcoder then turns them into Drawables,
        // so SVG URLs load like any other image.
        registry.append(InputStream::class.java, SVG::class.java, SvgDecoder()) // add svg decoder in registry
        registry.register(
            SVG::class.java,
            Drawable::class.java,
            SvgDrawableTranscoder()
        ) // we use svg drawable transcoder
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            for (interceptor: Interceptor in networkInterceptors) {
                addNetworkInterceptor(interceptor)
            }
            cookieJar(JavaNetCookieJar(cookieHandler))
            // Added after the component's interceptors, so it comes later in the network
            // interceptor chain.
            addNetworkInterceptor(userAgentInterceptor.get())
            hostnameVerifier(ServerHostnameVerifier())
            sslSocketFactory(TlsSocketFactory(), CircuitTrustManager())
        }
        // Replace rather than append, so every GlideUrl load goes through this client and its TLS,
        // hostname and cookie settings.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClientBuilder.build())
        ) // we use custom url loader for Glide
    }
}
