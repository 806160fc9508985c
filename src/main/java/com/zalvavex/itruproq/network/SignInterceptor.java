package com.zalvavex.itruproq.network;

import OooO0o.o000000;
import OooO0o.o000OOo;
import OooO0o.o00oO0o;
import OooO0o.o0O0O00;
import OooO0o.oo000o;
import OooO0o.oo0o0Oo;

import android.annotation.SuppressLint;

import com.zalvavex.itruproq.FXApp;
import com.zalvavex.itruproq.common.DigestUtil;
import com.zalvavex.itruproq.popup.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SignInterceptor implements oo000o {

    public static AtomicInteger rotationCounter = new AtomicInteger();

    @SuppressLint("DefaultLocale")
    @Override
    public o000OOo OooO00o(oo000o.OooO00o_2 chain) throws IOException {
        Charset UTF8 = StandardCharsets.UTF_8;

        oo0o0Oo request = chain.OooO0O0();

        oo0o0Oo retRequest = request.OooO0oO()
                .OooO00o("packageName", FXApp.getInstance().getPackageName())
                .OooO00o("packageType", "xmi")
                .OooO00o("GP-Req-Token", buildToken(request))
                .OooO00o("Content-Encoding", "gzip")
                .OooO00o("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .OooO0O0();

        long t1 = System.nanoTime();
        o0O0O00 requestBody = retRequest.OooO00o();
        String requestMsg = null;
        if (requestBody != null) {
            OooO0oO.OooO0OO_2 buffer0 = new OooO0oO.OooO0OO_2();
            requestBody.OooO0o(buffer0);
            requestMsg = buffer0.Oooo0(UTF8);
        }
        LogUtil.log(String.format("发送请求 %s \n%s \n[%s]", retRequest.OooO0oo(), requestMsg, retRequest.OooO0Oo()));

        o000OOo originalResponse = chain.OooO00o(retRequest);
        // 不成功url 就切换
        List<String> hosts = ApiClient.getInstance().getHosts();
        if (originalResponse.OooOo0() != 200) {
            if (hosts.size() > 0) {
                Integer index = rotationCounter.addAndGet(1) % hosts.size();
                ApiClient.getInstance().setBaseUrl(hosts.get(index), 8);
            }
        }

        long t2 = System.nanoTime();


        o000000 body = originalResponse.OoooO00(1048576L);
        String body2 = body.Oooo0oo();
        LogUtil.log(String.format("接收响应%d: [%s] %n返回json:【%s】 %.1fms%n%s", originalResponse.OooOo0(), originalResponse.OoooO0O().OooO0oo(), body2, (t2 - t1) / 1e6d, originalResponse.Oooo0o()));

        return originalResponse;
    }

    // 请求令牌：时间戳|摘要(密钥 + 时间戳 + 路径 + 请求方法)
    private String buildToken(oo0o0Oo request) {
        long requestTime = System.currentTimeMillis() / 1000;
        String url = request.OooO0oo().toString();
        String path = url.replace(ApiClient.getInstance().getBaseUrl(), "");
        if (path.contains("?")) {
            int endIndex = path.indexOf("?");
            path = path.substring(0, endIndex);
        }
        String prepareString = "YOUR_SIGN_SALT" + requestTime + path + request.OooO0o();
        String token = requestTime + "|" + DigestUtil.digest(prepareString);
        LogUtil.logErrorWithTag("gpToken", token);
        return token;
    }

    public static final o00oO0o FORM_MEDIA_TYPE = o00oO0o.OooO0O0("application/x-www-form-urlencoded; charset=utf-8");
}
