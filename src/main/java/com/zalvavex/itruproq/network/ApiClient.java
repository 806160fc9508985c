/*
 * Holds one process-wide Retrofit client whose OkHttp stack signs and logs each request through
 * SignInterceptor and validates TLS against the system trust store. getInstance builds the single
 * instance lazily. setBaseUrl rebuilds the Retrofit object for a new host and connect timeout,
 * reusing one OkHttpClient.Builder, so an ApiService obtained before a switch keeps its old host.
 * The static hosts list is the rotation pool that SignInterceptor reads and setHosts replaces;
 * DEFAULT_HOSTS is a separate list filled here.
 */
package com.zalvavex.itruproq.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class ApiClient {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ApiClient instance;
    private Retrofit retrofit;
    public static List<String> DEFAULT_HOSTS = new ArrayList<>();
    /**
     * Starts empty, so SignInterceptor's host rotation does nothing until setHosts supplies a
     * list.
     */
    public static List<String> hosts = new ArrayList<>();
    private OkHttpClient.Builder clientBuilder;
    private String baseUrl = "";

    public static HostnameVerifier hostnameVerifier;

    static {
        DEFAULT_HOSTS.add("https://api-a.example:10086");
        DEFAULT_HOSTS.add("https://api-b.example");
        DEFAULT_HOSTS.add("https://api-c.example");
        DEFAULT_HOSTS.add("https://api-d.example");
        DEFAULT_HOSTS.add("https://api-e.example");

        // Delegates to the platform default verifier, so hostname matching behaves as it does for
        // HttpsURLConnection.
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }


    public ApiClient() {
        initClient();
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private void initClient() {
        SSLContext sslContext = createSslContext();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                try {
                    // Escapes each '%' not followed by two hex digits as "%25" so URLDecoder does
                    // not throw on such text; for example "a%zz" becomes "a%25zz", which decodes
                    // back to "a%zz". URLDecoder also turns '+' into a space.
                    message = message.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    String text = URLDecoder.decode(message, "utf-8");
                    Log.d("OKHttp-----", "" + text);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.d("OKHttp-----", "" + message);
                }
            }
        });
        //包含header、body数据
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new SignInterceptor());
        builder.hostnameVerifier(hostnameVerifier);
        builder.sslSocketFactory(sslContext.getSocketFactory());

        // The builder is kept so setBaseUrl can build new clients with the same interceptor and
        // TLS setup.
        clientBuilder = builder;

        // The first base URL is fixed here; the baseUrl field keeps its initial value until
        // setBaseUrl is called.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api-c.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
    }

    public List<String> getHosts() {
        return hosts;
    }

    public ApiService getService() {
        return retrofit.create(ApiService.class);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The TrustManagerFactory is initialised with a null KeyStore, so it uses the system CA store.
     * If any of the three caught exceptions occurs, the stack trace is printed and null is
     * returned.
     */
    public SSLContext createSslContext() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Assigns the static field, so the new list replaces the pool for every caller.
     */
    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    /**
     * The timeout is set on the shared builder and so carries into every later rebuild. Each call
     * builds a new OkHttpClient. Retrofit.Builder.baseUrl throws IllegalArgumentException for a
     * string that is not an http or https URL.
     */
    public void setBaseUrl(String baseUrl, long seconds) {
        this.baseUrl = baseUrl;
        clientBuilder.connectTimeout(seconds, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();
    }
}
