/*
 * Shows a web page in a WebView, taking its address and its title suffix from the launching
 * intent's extras, with JavaScript and DOM storage on and caching off. When the page starts a
 * download, the link goes through a storage-permission request. On grant, FileDownloader saves the
 * file into the folder chosen by getApkDir. On success the package installer opens, or on Android
 * 8.0+ without install permission the unknown-sources settings screen opens first and
 * onActivityResult resumes the install. apkPath links these steps and must be set before
 * openApkInstaller runs. Each onResume re-reads the remote VIDEOTAPE setting and may mark the
 * window secure, and the WebView is paused, resumed and destroyed along with the activity.
 */
package com.zalvavex.itruproq.activity

import common.base.ui.activity.BaseActivity

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.zalvavex.itruproq.FXApp
import com.zalvavex.itruproq.common.FileDownloader
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.common.UploadReporter
import com.zalvavex.itruproq.model.AppDefaultModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.rrq.itruproq.R
import com.gyf.immersionbar.ImmersionBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * @description 公共H5页面
 *
 */
@Suppress("DEPRECATION")
class CommonWebActivity : BaseActivity() , pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate and used with !! after that; onPause, onResume and onDestroy check it for
     * null first.
     */
    private var webView: WebView? = null
    private var backImage: View? = null
    private var url: String? = null
    private var extras: Bundle? = null
    private var name: String? = null
    /**
     * Path of the downloaded file, set in onSuccess and read by openApkInstaller, also when
     * installing resumes from onActivityResult after the settings screen.
     */
    private var apkPath: String? = null
    private var webSettings: WebSettings? = null
    private var progressBar: ProgressBar? = null
    // 记录开始时间
    private var startTime: Long = 0

    // 存储权限请求的标识
    private val requestCode = 123

    // 用于存储下载链接
    private var downloadUrl: String? = ""

    // onCreate方法：Android生命周期 在Activity创建的时候会执行 setContentView，findViewById
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 记录开始时间
        startTime = System.currentTimeMillis()
        setContentView(R.layout.activity_privacy_agreement)
        ImmersionBar.with(this).statusBarColor(R.color.white).init()
        val titleTV = findViewById<TextView>(R.id.title_tv)
        backImage = findViewById(R.id.back_image)
        webView = findViewById(R.id.ysxy_view)
        progressBar = findViewById(R.id.progressBar)

        extras = intent.extras
        // Callers are expected to pass extras holding "url", which is loaded below with !!, and
        // "name", which is added to the title as app name, a dash, then the name.
        if (extras!!.containsKey("url")) {
            url = extras!!.getString("url")
        }
        if (extras!!.containsKey("name")) {
            name = extras!!.getString("name")
        }
        titleTV.text = resources.getString(R.string.app_name) + "-" + name
        backImage!!.setOnClickListener { onBackClicked(it) }

        webSettings = webView!!.settings
        //设置缓存模式
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE
        //支持运行js
        webSettings!!.javaScriptEnabled = true
        //支持DOM Storage存储
        webSettings!!.domStorageEnabled = true
        // Fixes the page's text zoom at 100 percent so its text keeps the size the page sets.
        webSettings!!.textZoom = 100

        // webViewClient is declared further down, but as a property initializer it is built when
        // the activity is constructed, so it already exists when onCreate runs.
        webView!!.webViewClient = webViewClient
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is made visible on every update and hidden once progress reaches 100,
                // e.g. 30 leaves it visible at 30 percent and 100 hides it.
                progressBar!!.progress = newProgress
                progressBar!!.visibility = View.VISIBLE
                if (newProgress == 100) {
                    progressBar!!.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        // The page is loaded only after both clients are attached, so the first load already goes
        // through them.
        webView!!.loadUrl(url!!)
        // Downloads started by the page are not handled by the WebView; onDownloadStart saves the
        // link and asks for the storage permission: granted downloads in the app, denied opens a browser.
        webView!!.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength -> // 申请权限后下载
            onDownloadStart(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        }
    }

    private fun checkVideoTape() {
        // Fetches the VIDEOTAPE setting asynchronously and stores NO_RECORD as true for any value
        // other than "0". It then adds FLAG_SECURE, which keeps the window out of screenshots and
        // screen recordings. Nothing here clears the flag, so a later "0" does not remove it while
        // this activity lives.
        ApiClient.getInstance().getService().getConfigValue("VIDEOTAPE").enqueue(object : Callback<ResponseModel<AppDefaultModel>> {
            override fun onResponse(
                call: Call<ResponseModel<AppDefaultModel>>,
                response: Response<ResponseModel<AppDefaultModel>>
            ) {
                if(response.body() == null){
                    return
                }
                if (response.body() != null) {
                    val responseModel: ResponseModel<AppDefaultModel>? = response.body()
                    SharePreferencesUtil.putBoolean(
                        "NO_RECORD",
                        responseModel!!.data.videoTape != "0"
                    )
                    if (SharePreferencesUtil.getBoolean("NO_RECORD")) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                }
            }

            // On a failed request the stored value and the window flags stay as they were.
            override fun onFailure(call: Call<ResponseModel<AppDefaultModel>>, t: Throwable) {
            }
        })
    }



    // 安装APK
    private fun openApkInstaller() {
        val apkFile = File(apkPath)
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // 获取APK文件的URI
            val apkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 使用FileProvider来获取APK文件的URI
                val authority = "${applicationContext.packageName}.provider"
                FileProvider.getUriForFile(this, authority, apkFile)
            } else {
                Uri.fromFile(apkFile)
            }

            // 设置MIME类型为APK文件的MIME类型
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")

            // 启动安装APK的Activity
            startActivity(intent)
        } catch (e: Exception) {
            // Any failure, such as a FileProvider that does not cover the file, is only printed,
            // and no installer opens.
            e.printStackTrace()
        }
    }

    /**
     * The second branch writes under the external storage root, which relies on the
     * WRITE_EXTERNAL_STORAGE request made in onDownloadStart. The returned folder goes to
     * FileDownloader separately from the file name.
     */
    private fun getApkDir(): String {
        // Android 10+：优先使用应用私有目录（无需存储权限）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            // 应用私有目录（无需 READ/WRITE_EXTERNAL_STORAGE 权限）
            val externalDownloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) // 系统会自动创建目录
            return "${externalDownloadDir?.absolutePath}/apk" // 示例：/Android/data/包名/files/Download/apk
        }

        // 其他情况：使用外部存储根目录下以包名命名的目录
        else  {
            val packageName = applicationContext.packageName
            val publicDownloadDir = Environment.getExternalStorageDirectory().absolutePath
            apkPath = packageName
            return "$publicDownloadDir/$packageName" // 示例：/storage/emulated/0/包名
        }
    }


    /**
     * EasyPermissions calls this through onRequestPermissionsResult. requestCode is not checked
     * because onDownloadStart makes the only permission request in this activity.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // 用浏览器打开下载链接
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE) // 添加 BROWSABLE 类别
        // downloadUrl was set by onDownloadStart just before the request that led here.
        intent.data = Uri.parse(downloadUrl)
        startActivity(intent)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 在应用内下载
        downloadUrl?.let {
            downloadApk(it)
        }
    }

    /**
     * Shows a 0 to 100 progress dialog and passes FileDownloader the URL, the folder from
     * getApkDir and the text after the last "/" as the file name, e.g. a URL ending in
     * /files/app.apk saves app.apk.
     */
    fun downloadApk(url: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setTitle("下载中...")
        progressDialog.progress = 0
        progressDialog.max = 100
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_bg))
        progressDialog.show()
        // The dialog can't be cancelled; onSuccess or onFailure dismisses it.
        progressDialog.setCancelable(false) // 设置不可取消
        // 提取文件名称
        val fileName = url.split("/").toTypedArray()
        // 开始下载
        FileDownloader.getInstance().download(
            url,
            getApkDir(),
            fileName[fileName.size - 1],
            object : FileDownloader.DownloadListener {


                override fun onProgress(progress: Int) {
                    // Progress is shown against the dialog's max of 100.
                    progressDialog.progress = progress
                }

                override fun onFailure(e: Exception) {
                    progressDialog.dismiss()
                    // The toast is posted through runOnUiThread, so it can be shown even if the
                    // failure is reported from another thread.
                    runOnUiThread { Toast.makeText(this@CommonWebActivity, "下载失败", Toast.LENGTH_SHORT).show() }
                }

                override fun onSuccess(filePath: File) {
                    // The isShowing check means dismiss is called only while the dialog is still
                    // on screen.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // 下载成功，打开APK安装界面
                    apkPath = filePath.path
                    // From Android 8.0 each app needs the user's leave to install packages.
                    // Without it the user is sent to this package's settings screen, and
                    // installing continues in onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 及以上
                        if (!packageManager.canRequestPackageInstalls()) {
                            // 需要授权
                            val packageUri = Uri.parse("package:$packageName")
                            val intent = Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                packageUri
                            )
                            // This request code is what onActivityResult matches to finish the
                            // install.
                            startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION)
                        } else {
                            // 已授权，直接安装
                            openApkInstaller()
                        }
                    } else {
                        // 旧版本直接安装
                        openApkInstaller()
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The install settings page answers without OK when left with back, so only its result
        // skips this check. Installation waits until canRequestPackageInstalls is confirmed true.
        if (resultCode != RESULT_OK && requestCode != REQUEST_CODE_INSTALL_PERMISSION) return

        // Other request codes that come back with RESULT_OK reach this point and do nothing. If
        // the user returns without granting, nothing installs and the downloaded file stays where
        // it is.
        if (requestCode == REQUEST_CODE_INSTALL_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 确认权限是否授予成功
            if (packageManager.canRequestPackageInstalls()) {
                // 执行安装
                openApkInstaller()
            }
        }
    }

    companion object {

        /**
         * Request code for the unknown-sources settings screen, shared by downloadApk and
         * onActivityResult.
         */
        private const val REQUEST_CODE_INSTALL_PERMISSION = 1001
    }

    /**
     * Only the URL is used. The user agent, content disposition, MIME type and length are ignored,
     * so downloadApk takes the file name from the URL path.
     */
    private fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // 保存下载链接
        downloadUrl = url
        // 申请存储权限：同意则应用内下载，拒绝则交给浏览器
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(this, "下载安装包需要存储权限", requestCode, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Closes the page outright, unlike the back key, which first steps back through WebView
     * history.
     */
    private fun onBackClicked(view: View?) {
        finish()
    }

    // 创建一个WebViewClient对象
    private val webViewClient = object : WebViewClient() {
        // 页面加载完成时调用
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Reports each finished load with the stored oaid and the finished URL. startTime is
            // set once in onCreate, so pages opened later report time counted from the activity's
            // creation.
            UploadReporter.INSTANCE.reportOppo(FXApp.getInstance(),SharePreferencesUtil.getString("oaid"),"webView加载与结束",startTime,url)
        }

        // 证书校验失败时不继续加载
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Every SSL error is cancelled, whatever its type.
            handler.cancel()
        }

        // Web links are loaded in this WebView; other schemes (tel:, mailto:) go to the matching
        // app. Returning true stops the WebView from handling the link a second time.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // startsWith("http") also matches https. runCatching drops the error raised when no
            // installed app handles a scheme.
            if (url.startsWith("http")) view.loadUrl(url)
            else runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            return true
        }
    }

    /**
     * Back walks WebView history and closes the activity only when there is none left. Other keys,
     * and events that are not ACTION_DOWN, go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> if (webView!!.canGoBack()) {
                    webView!!.goBack()
                } else {
                    finish()
                }

                else -> return super.onKeyDown(keyCode, event)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's work, such as animations, while the activity is hidden.
        if (webView != null) {
            webView!!.onPause()
        }
    }


    /**
     * Hands results to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied here; without this neither callback runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means a changed server setting applies whenever this screen
        // comes back.
        checkVideoTape()
        if (webView != null) {
            webView!!.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            // The WebView is taken out of its parent and cleared of child views before destroy is
            // called.
            val parent = webView!!.parent as ViewGroup
            parent.removeView(webView)
            webView!!.removeAllViews()
            webView!!.destroy()
        }
    }
}
