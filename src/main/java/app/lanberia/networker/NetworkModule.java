package app.lanberia.networker;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    /**
     * Static and rewritten on every createRetrofit call, so it is only set once the first Retrofit
     * has been built.
     */
    public static String baseUrl;

    public NetworkModule() {
    }


    /**
     * Dates must carry a numeric zone offset such as +0000. A value in any other form fails to
     * deserialize.
     */
    public Gson createGson(){
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    public Retrofit createRetrofit(Gson gson){
        // Retrofit rejects a base URL without a trailing slash. Relative endpoint paths resolve
        // against it. The system property lanberia.baseUrl overrides it (e.g. a local stand-in
        // server).
        baseUrl = System.getProperty("lanberia.baseUrl", "https://service.example/api/");
        // Explicit TLS versions and cipher suites for the HTTP client
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.supportsTlsExtensions(true);
        specBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_2});
        specBuilder.cipherSuites(new CipherSuite[]{CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA});
        ConnectionSpec connectionSpec = specBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // This is the only ConnectionSpec, so only TLS 1.2 with the listed suites is negotiated.
        // There is no cleartext or older-TLS fallback.
        clientBuilder.connectionSpecs(Collections.singletonList(connectionSpec));
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.baseUrl(baseUrl);
        // Replies reach their listeners on the main thread, as Retrofit does by itself on a
        // device; on the JVM (Robolectric) it would otherwise call them on OkHttp's threads.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        return builder.build();
    }
}
