/*
 * Robolectric tests for the web activity that shows product pages, and for the file downloader
 * behind its APK downloads. The open helper points the app at a stub server and starts the
 * activity with "name" and "url" extras. Tests then call the WebView's client, chrome client and
 * download listener by hand, through Robolectric's shadow WebView. A download runs in this order:
 * download listener, storage permission request, then the host's answer through
 * onRequestPermissionsResult. A denial hands the link to the browser. A grant shows a progress
 * dialog, writes the file under the app's downloads folder and opens the unknown-sources settings
 * screen. Background work is awaited by polling with Host.waitFor.
 */
package com.zalvavex.itruproq.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvavex.itruproq.Host;
import com.zalvavex.itruproq.common.FileDownloader;
import com.zalvavex.itruproq.common.SharePreferencesUtil;
import com.zalvavex.rrq.itruproq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    /**
     * MIME type passed to the download listener and expected on the install intent.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /**
     * Points Host at the server before building, so the activity's requests reach the stub.
     * Returns the activity after setup, with the url already loaded into its WebView.
     */
    private static CommonWebActivity open(StubServer s, String url) {
        Host.pointAt(s.baseUrl());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("name", "安心借").putExtra("url", url);
        return Robolectric.buildActivity(CommonWebActivity.class, i).setup().get();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.ysxy_view);
    }

    /**
     * A browser hand-off is an ACTION_VIEW intent in the BROWSABLE category whose data is exactly
     * the link.
     */
    private static void assertBrowser(Intent i, String link) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse(link), i.getData());
    }

    /** The text inside the served dummy APK (a zip). */
    private static String readme(File apk) throws Exception {
        // The served APK is a zip with a README.txt entry, and tests tell which product it belongs
        // to by text in that entry.
        try (ZipFile zip = new ZipFile(apk)) {
            return new String(zip.getInputStream(zip.getEntry("README.txt")).readAllBytes(), UTF_8);
        }
    }

    /** Starts a download from the page; the host answers the permission the activity asked for. */
    private static void startDownload(Activity a, String link, int grant) {
        // The activity reacts with a permission request. Robolectric records it both as a plain
        // started activity and as one started for result, so both queues are drained here.
        shadowOf(web(a)).getDownloadListener().onDownloadStart(link, "ua", "", APK, 0);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Passing back the activity's own request code and permissions lets it match its request.
        // The grant value alone picks the path that follows.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant});
    }

    private static void back(Activity a) {
        // Only a key-down event is sent, and that is enough for the activity to act on back.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void productPageShowsTitleProgressAndReportsPageFinished() throws Exception {
        StubServer s = Host.server();
        String url = s.baseUrl() + "/product/1.html";
        CommonWebActivity a = open(s, url);
        // The title is the app name, a hyphen, then the "name" extra.
        assertEquals(a.getString(R.string.app_name) + "-安心借", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        WebView web = web(a);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        ProgressBar bar = a.findViewById(R.id.progressBar);
        // Progress below 100 shows the bar with that value. Progress of 100 hides it with GONE.
        web.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // A finished page sends a report. The test matches it by a message containing the
        // fullwidth bar plus the url, an appInfo prefix, and the action label.
        web.getWebViewClient().onPageFinished(web, url);
        Host.waitFor(() -> s.reports().stream().anyMatch(r -> r.get("message").contains("｜" + url)
                && r.get("appInfo").startsWith("oppo|") && "webView加载与结束".equals(r.get("action"))));
    }

    @Test
    public void linksStayInsideSslErrorsCancelAndBackWalksHistory() throws Exception {
        StubServer s = Host.server();
        String first = s.baseUrl() + "/product/1.html", link = s.baseUrl() + "/product/2.html";
        CommonWebActivity a = open(s, first);
        WebView web = web(a);
        // Returning true means the activity took the link over and loaded it in the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        boolean[] cancelled = {false};
        // Only cancel is overridden. It records the call so the test can see the activity cancels
        // the load on an SSL error.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        web.getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, link));
        assertTrue(cancelled[0]);

        shadowOf(web).pushEntryToHistory(first); // the shadow WebView keeps no history of its own
        shadowOf(web).pushEntryToHistory(link);
        // With two history entries, the first back calls goBack once and keeps the activity open.
        // The second back makes no further goBack call and finishes the activity.
        back(a);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        back(a);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    @Test
    public void downloadLinkWithDeniedPermissionOpensTheBrowser() throws Exception {
        StubServer s = Host.server();
        CommonWebActivity a = open(s, s.baseUrl() + "/product/1.html");
        String link = s.baseUrl() + "/download/app-1.apk";
        startDownload(a, link, PackageManager.PERMISSION_DENIED);
        // The permission intent was already taken in startDownload, so the next started activity
        // is the browser hand-off.
        assertBrowser(shadowOf(a).getNextStartedActivity(), link);
    }

    @Test
    public void grantedPermissionDownloadsApkAndInstallsThroughFileProvider() throws Exception {
        StubServer s = Host.server();
        CommonWebActivity a = open(s, s.baseUrl() + "/product/3.html");
        String link = s.baseUrl() + "/download/app-3.apk";
        startDownload(a, link, PackageManager.PERMISSION_GRANTED);
        // A grant shows a ProgressDialog at once, before the download completes.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowActivity sa = shadowOf(a);
        // After the file is written, the activity asks for the unknown-sources settings for its
        // own package with request code 1001. The same intent also sits in the plain started
        // queue, which is drained at 275.
        Host.waitFor(() -> sa.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult settings = sa.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + a.getPackageName()), settings.intent.getData());
        assertEquals(1001, settings.requestCode);
        assertEquals(settings.intent, sa.getNextStartedActivity());
        // The dialog closes only after its progress has reached 100.
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals(100, dialog.getProgress());
        // The file lands in an "apk" folder under the app's external downloads directory, named
        // after the link's last path segment, app-3.apk here.
        File apk = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "apk/app-3.apk");
        assertTrue(readme(apk).contains("product 3"));

        // A cancelled result while installs are still not allowed starts nothing.
        sa.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNull(sa.getNextStartedActivity());
        // The user allows installs and comes back with back: the settings page answers CANCELED.
        shadowOf(a.getPackageManager()).setCanRequestPackageInstalls(true);
        sa.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent install = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // The install goes through the FileProvider URI under the apk_download path with read
        // permission granted, so the installer can open the private file.
        assertEquals("content://com.zalvavex.rrq.itruproq.provider/apk_download/app-3.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadClosesProgressAndSaysSo() throws Exception {
        StubServer s = Host.server();
        CommonWebActivity a = open(s, s.baseUrl() + "/product/1.html");
        // A closed host makes the download fail. The dialog closes, a failure toast shows, and
        // neither a settings intent nor an install intent follows.
        startDownload(a, Host.closedHost() + "/download/app-1.apk", PackageManager.PERMISSION_GRANTED);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !dialog.isShowing());
        Host.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void videoTapeMakesProductPageSecure() throws Exception {
        StubServer s = Host.server();
        // With videoTape "1", the activity sets FLAG_SECURE on its window, which blocks
        // screenshots and screen recording, and saves NO_RECORD as true. This happens after the
        // server answers, hence the wait.
        s.videoTape = "1";
        CommonWebActivity a = open(s, s.baseUrl() + "/product/1.html");
        Host.waitFor(() -> (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(SharePreferencesUtil.getBoolean("NO_RECORD"));
    }

    @Test
    public void fileDownloaderReportsProgressAndFailures() throws Exception {
        StubServer s = Host.server();
        // The downloader is called directly, outside any activity, with a cache folder and the
        // fixed file name app.apk.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl"), file = new File(dir, "app.apk");
        // A thread-safe list, because progress callbacks may come from a thread other than the
        // test's.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        assertEquals(file, download(s.baseUrl() + "/download/app-2.apk", dir, progress));
        // On success, the last progress value is 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(readme(file).contains("product 2"));

        progress.clear();
        // Failure arrives through onFailure as an IOException, and no progress value is reported.
        assertTrue(download(Host.closedHost() + "/download/app-2.apk", dir, progress) instanceof IOException);
        assertTrue(progress.isEmpty());
        assertFalse(file.exists()); // the earlier file is removed before the request

        // An error status is a failure, and its page is not saved.
        progress.clear();
        // The result matches the unreachable host case: an IOException, no progress values and no
        // file.
        assertTrue(download(s.baseUrl() + "/download/none.apk", dir, progress) instanceof IOException);
        assertTrue(progress.isEmpty());
        assertFalse(file.exists());
    }

    /**
     * Runs one download and polls until either callback stores its result. It returns the File on
     * success or the Exception on failure, and progress values are appended to the given list. The
     * AtomicReference makes the callback thread's write visible to the polling thread.
     */
    private static Object download(String url, File dir, List<Integer> progress) {
        AtomicReference<Object> end = new AtomicReference<>();
        FileDownloader.getInstance().download(url, dir.getPath(), "app.apk", new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                end.set(file);
            }

            @Override
            public void onProgress(int p) {
                progress.add(p);
            }

            @Override
            public void onFailure(Exception e) {
                end.set(e);
            }
        });
        Host.waitFor(() -> end.get() != null);
        return end.get();
    }
}
