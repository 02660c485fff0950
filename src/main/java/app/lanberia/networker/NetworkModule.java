package app.lanberia.networker;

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
        // against it.
        baseUrl = "https://service.example/api/";
        // Explicit TLS versions and cipher suites for the HTTP client
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.e_3);
        specBuilder.supportsTlsExtensions(true);
        specBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_2});
        specBuilder.cipherSuites(new CipherSuite[]{CipherSuite.Ya, CipherSuite.bb, CipherSuite.ja, CipherSuite.Aa, CipherSuite.za, CipherSuite.Ja, CipherSuite.Ka, CipherSuite.xa, CipherSuite.Ha, CipherSuite.H, CipherSuite.G, CipherSuite.L});
        ConnectionSpec connectionSpec = specBuilder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // This is the only ConnectionSpec, so only TLS 1.2 with the listed suites is negotiated.
        // There is no cleartext or older-TLS fallback.
        clientBuilder.connectionSpecs(Collections.singletonList(connectionSpec));
        clientBuilder.b(60L, TimeUnit.SECONDS);
        clientBuilder.a(60L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.baseUrl(baseUrl);
        return builder.build();
    }
}
