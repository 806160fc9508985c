/*
 * OkHttp interceptor that adds package headers and a timestamped signature token to each request,
 * logs the request and response, and rotates ApiClient's base URL to another pooled host when the
 * status is not 200. It reads the ApiClient singleton's hosts and baseUrl, so rotation needs a
 * pool set through setHosts first. A switch affects only services created after it.
 */
package com.zalvavex.itruproq.network;

import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.Request;

import android.annotation.SuppressLint;

import com.zalvavex.itruproq.FXApp;
import com.zalvavex.itruproq.common.DigestUtil;
import com.zalvavex.itruproq.popup.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SignInterceptor implements Interceptor {

    /**
     * Static and atomic, so each interceptor instance and thread takes a distinct step in the
     * rotation.
     */
    public static AtomicInteger rotationCounter = new AtomicInteger();

    @SuppressLint("DefaultLocale")
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Charset UTF8 = StandardCharsets.UTF_8;

        Request request = chain.request();

        Request retRequest = request.newBuilder()
                .addHeader("packageName", FXApp.getInstance().getPackageName())
                .addHeader("packageType", "xmi")
                .addHeader("GP-Req-Token", buildToken(request))
                .addHeader("Content-Encoding", "gzip")
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .build();

        long t1 = System.nanoTime();
        RequestBody requestBody = retRequest.body();
        String requestMsg = null;
        if (requestBody != null) {
            // The body is written into a separate buffer only for logging; the request passed to
            // proceed is unchanged.
            okio.Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);
            requestMsg = buffer.readString(UTF8);
        }
        LogUtil.log(String.format("发送请求 %s \n%s \n[%s]", retRequest.url(), requestMsg, retRequest.headers()));

        Response originalResponse = chain.proceed(retRequest);
        // 不成功url 就切换
        List<String> hosts = ApiClient.getInstance().getHosts();
        // Any status other than 200 triggers rotation, including 201 or 304. For example, with 3
        // hosts and the counter at 4, addAndGet gives 5, and 5 % 3 = 2 selects hosts.get(2).
        if (originalResponse.code() != 200) {
            if (hosts.size() > 0) {
                int index = rotationCounter.addAndGet(1) % hosts.size();
                ApiClient.getInstance().setBaseUrl(hosts.get(index), 8);
            }
        }

        long t2 = System.nanoTime();


        // peekBody buffers up to 1048576 bytes (1 MiB) without consuming the original, so Retrofit
        // can still read the returned response; larger bodies are logged cut short.
        ResponseBody body = originalResponse.peekBody(1048576L);
        String bodyText = body.string();
        LogUtil.log(String.format("接收响应%d: [%s] %n返回json:【%s】 %.1fms%n%s", originalResponse.code(), originalResponse.request().url(), bodyText, (t2 - t1) / 1e6d, originalResponse.headers()));

        return originalResponse;
    }

    // 请求令牌：时间戳|摘要(密钥 + 时间戳 + 路径 + 请求方法)
    private String buildToken(Request request) {
        long requestTime = System.currentTimeMillis() / 1000;
        String url = request.url().toString();
        String path = url.replace(ApiClient.getInstance().getBaseUrl(), "");
        if (path.contains("?")) {
            int endIndex = path.indexOf("?");
            path = path.substring(0, endIndex);
        }
        String prepareString = "YOUR_SIGN_SALT" + requestTime + path + request.method();
        // The timestamp is in whole seconds and is sent in clear before the pipe, next to the
        // digest of the salted string.
        String token = requestTime + "|" + DigestUtil.digest(prepareString);
        LogUtil.logErrorWithTag("gpToken", token);
        return token;
    }

    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
}
