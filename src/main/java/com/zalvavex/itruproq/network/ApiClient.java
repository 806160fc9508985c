package com.zalvavex.itruproq.network;

import OooO.Oooo000;
import OooO.OoooOOO.OooO00o.OooOO0O;
import OooO.OoooOOo.OooO00o.OooOOO0;

import OooO0o.o00000O.OooO00o_2;
import OooO0o.o0OOO0o;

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
    private static volatile ApiClient instance;
    private Oooo000 retrofit;
    public static List<String> DEFAULT_HOSTS = new ArrayList<>();
    public static List<String> hosts = new ArrayList<>();
    private o0OOO0o.OooO0O0_2 clientBuilder;
    private String baseUrl = "";

    public static HostnameVerifier hostnameVerifier;

    static {
        DEFAULT_HOSTS.add("https://api-a.example:10086");
        DEFAULT_HOSTS.add("https://api-b.example");
        DEFAULT_HOSTS.add("https://api-c.example");
        DEFAULT_HOSTS.add("https://api-d.example");
        DEFAULT_HOSTS.add("https://api-e.example");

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
        OooO00o_2 loggingInterceptor = new OooO00o_2(new OooO00o_2.OooO0O0_2() {
            @Override
            public void OooO00o(String message) {
                try {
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
        loggingInterceptor.OooO0Oo(OooO00o_2.OooO00o_3.BODY);
        o0OOO0o.OooO0O0_2 builder = new o0OOO0o.OooO0O0_2();
        builder.OooO00o(new SignInterceptor());
        builder.OooO0o0(hostnameVerifier);
        builder.OooO0o(sslContext.getSocketFactory());

        clientBuilder = builder;

        retrofit = new Oooo000.OooO0O0_2()
                .OooO0OO("https://api-c.example/")
                .OooO00o(OooOO0O.OooO0Oo())
                .OooO0O0(OooOOO0.OooO0Oo())
                .OooO0oO(builder.OooO0O0())
                .OooO0o0();
    }

    public List<String> getHosts() {
        return hosts;
    }

    public ApiService getService() {
        return retrofit.OooO0Oo(ApiService.class);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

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

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public void setBaseUrl(String baseUrl, long seconds) {
        this.baseUrl = baseUrl;
        clientBuilder.OooO0Oo(seconds, TimeUnit.SECONDS);

        retrofit = new Oooo000.OooO0O0_2()
                .OooO0OO(baseUrl)
                .OooO00o(OooOO0O.OooO0Oo())
                .OooO0O0(OooOOO0.OooO0Oo())
                .OooO0oO(clientBuilder.OooO0O0())
                .OooO0o0();
    }
}
