package com.zalvavex.itruproq.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.DisplayMetrics;

import com.zalvavex.itruproq.FXApp;
import com.zalvavex.itruproq.Host;
import com.zalvavex.itruproq.common.DateUtils;
import com.zalvavex.itruproq.common.DigestUtil;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.itruproq.common.UploadReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import okhttp3.Headers;
import retrofit2.Response;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportAndSigningTest {

    @Test
    public void reportsArriveDecryptedWithTheFieldsTheAppFills() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        SharePreferencesUtil.putString("uuid", "u-123");
        SharePreferencesUtil.putString("phone", "13800138000");
        long start = System.currentTimeMillis() - 1500;
        UploadReporter.INSTANCE.reportUpload(FXApp.getInstance(), "oaid-1", "rep-up", start);
        UploadReporter.INSTANCE.reportOppo(FXApp.getInstance(), "oaid-2", "rep-oppo", start, "http://x/p");
        Host.waitFor(() -> report(s, "rep-up") != null && report(s, "rep-oppo") != null);

        DisplayMetrics dm = FXApp.getInstance().getResources().getDisplayMetrics();
        String pkg = "com.zalvavex.rrq.itruproq";
        for (String[] c : new String[][]{{"rep-up", "oaid-1", "xmi|", "13800138000"},
                {"rep-oppo", "oaid-2", "oppo|", "13800138000｜http://x/p"}}) {
            Map<String, String> r = report(s, c[0]);
            assertEquals("android", r.get("deviceType"));
            assertEquals("u-123 | " + c[1], r.get("deviceOAID"));
            assertEquals(dm.heightPixels + "x" + dm.widthPixels, r.get("deviceScreenSize"));
            assertEquals(Build.BRAND + " " + Build.MODEL + "|" + Build.VERSION.RELEASE, r.get("deviceVersion"));
            assertEquals("", r.get("deviceExtend"));
            assertEquals("1.0.0", r.get("appVersion"));
            assertEquals(c[2] + pkg, r.get("appInfo"));
            assertEquals(c[3], r.get("message"));
            String date = r.get("dateTime");
            assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
            assertTrue(date, Math.abs(System.currentTimeMillis() - at) < 60000);
            String spend = r.get("SpendTime");
            assertTrue(spend, spend.matches("\\d+ms") && Long.parseLong(spend.replace("ms", "")) >= 1500);
        }
    }

    @Test
    public void signedCallsAcceptedAndRefusedCallMovesToNextHost() throws Exception {
        StubServer s = Host.server();
        Host.pointAt(s.baseUrl());
        int counter = SignInterceptor.rotationCounter.get();
        int seen = s.requests().size();
        Response<?> ok = ApiClient.getInstance().getService().getConfig().execute();
        assertEquals(200, ok.code());
        assertEquals("/app/config/getConfig", s.requests().get(seen));
        Headers h = ok.raw().request().headers();
        assertEquals("com.zalvavex.rrq.itruproq", h.get("packageName"));
        assertEquals("xmi", h.get("packageType"));
        String sec = h.get("GP-Req-Token").split("\\|")[0];
        assertEquals(sec + "|" + DigestUtil.digest("YOUR_SIGN_SALT" + sec + "/app/config/getConfig" + "GET"),
                h.get("GP-Req-Token"));
        assertEquals(counter, SignInterceptor.rotationCounter.get());
        assertEquals(s.baseUrl(), ApiClient.getInstance().getBaseUrl());

        String a = s.baseUrl(), b = a.replace("127.0.0.1", "localhost");
        ApiClient.getInstance().setHosts(Arrays.asList(a, b));
        SignInterceptor.rotationCounter.set(0);
        try {
            s.salt = "OTHER_SALT";
            seen = s.requests().size();
            assertEquals(401, ApiClient.getInstance().getService().getConfig().execute().code());
            assertEquals(seen, s.requests().size());
            assertEquals(b, ApiClient.getInstance().getBaseUrl());
            assertEquals(401, ApiClient.getInstance().getService().getConfig().execute().code());
            assertEquals(a, ApiClient.getInstance().getBaseUrl());
        } finally {
            s.salt = "YOUR_SIGN_SALT";
        }
        ApiClient.getInstance().setBaseUrl(b, 8);
        assertEquals(200, ApiClient.getInstance().getService().getConfig().execute().code());
        assertEquals(b, ApiClient.getInstance().getBaseUrl());
    }

    @Test
    public void digestIsMd5HexAndDatesFormatInLocalTime() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtil.digest("abc"));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.FEBRUARY, 29, 13, 5, 9);
        assertEquals("2024-02-29 13:05:09", DateUtils.format(c.getTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    private static Map<String, String> report(StubServer s, String action) {
        for (Map<String, String> r : s.reports()) {
            if (action.equals(r.get("action"))) return r;
        }
        return null;
    }
}
