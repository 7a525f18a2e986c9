/*
 * Builds Retrofit service proxies over one shared OkHttp client configuration. The constructor
 * sets the timeouts, host name checking and cookie storage once. Each create call then adds TLS
 * settings for the given host and builds a new client and Retrofit instance. Both builders are
 * kept and reused, so each create call replaces the TLS settings left on the shared client builder
 * by the previous call.
 */
package unnamed;

import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ApiServiceFactory {

    public final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    public final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();


    public ApiServiceFactory(CookieHandler cookieHandler) {
        TimeUnit seconds = TimeUnit.SECONDS;
        // Connect, read and write are each limited to four seconds for every client built here.
        clientBuilder.connectTimeout(4, seconds);
        clientBuilder.readTimeout(4, seconds);
        clientBuilder.writeTimeout(4, seconds);


        clientBuilder.hostnameVerifier(new ServerHostnameVerifier());

        // Cookies go through the given CookieHandler, so cookies it stores are sent and received
        // by every client this factory builds.
        JavaNetCookieJar cookieJar = new JavaNetCookieJar(cookieHandler);
        clientBuilder.cookieJar(cookieJar);
    }

    public <T> T create(String host, Class<T> service) {
        // Set on every call because the trust manager depends on the host. The same host string
        // becomes the base URL, so it must be a full URL that Retrofit accepts, with a trailing
        // "/" if it has a path.
        clientBuilder.sslSocketFactory(new TlsSocketFactory(), CoroutineUtils.getTrustManager(host));

        return retrofitBuilder.callFactory(clientBuilder.build())
                .baseUrl(host)
                .build()
                .create(service);
    }

}
