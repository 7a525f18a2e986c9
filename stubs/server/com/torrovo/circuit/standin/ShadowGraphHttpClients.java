/*
 * Points the Graph SDK's HTTP client at the stand-in (see README): Microsoft Graph can't be had,
 * so the client that the SDK builds for its requests (HttpClients.createDefault, with the SDK's own
 * handlers) sends what it addresses to graph.microsoft.com to the loopback HTTPS stand-in, whose
 * Exchange part answers it (Exchange.kt). The stand-in's certificate is trusted as the app trusts
 * its servers: through the app's own trust manager and the certificates the user accepted.
 */
package com.torrovo.circuit.standin;

import com.microsoft.graph.httpcore.HttpClients;
import com.microsoft.graph.httpcore.ICoreAuthenticationProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import unnamed.CircuitTrustManager;
import unnamed.TlsSocketFactory;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(HttpClients.class)
public class ShadowGraphHttpClients {

    @Implementation
    protected static OkHttpClient createDefault(ICoreAuthenticationProvider authenticationProvider) {
        return reflector(HttpClientsReflector.class).createDefault(authenticationProvider).newBuilder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    if (!url.host().equals("graph.microsoft.com")) return chain.proceed(chain.request());
                    HttpUrl standIn = HttpUrl.get("https://" + StandInHttpServer.start().getAddress() + "/");
                    return chain.proceed(chain.request().newBuilder()
                            .url(url.newBuilder().host(standIn.host()).port(standIn.port()).build()).build());
                })
                .sslSocketFactory(new TlsSocketFactory(), new CircuitTrustManager())
                .build();
    }

    @ForType(HttpClients.class)
    interface HttpClientsReflector {
        @Static
        @Direct
        OkHttpClient createDefault(ICoreAuthenticationProvider authenticationProvider);
    }
}
