/*
 * Drives the phone-number login screen and everything it depends on. On creation it starts two
 * background tasks: a raw HTTP lookup that fills `ip`, and a config request whose reply changes
 * the UI and stores hosts and protocol URLs. The send-code button either calls `sendCode` directly
 * or first goes through an image-captcha popup, which calls `sendCode` back through
 * `VerifyCodeListener`. The login button validates the input and waits for the asynchronous OAID
 * lookup. Only then does `doLogin` run; on success it opens the home screen and finishes this
 * activity. The loading spinner is started before each request and stopped in each callback, and
 * report uploads time each step from `startTime` or `lastSubmitTime`.
 */
package com.zalvavex.itruproq.activity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.Gson
import common.base.ui.activity.BaseActivity
import okhttp3.OkHttpClient
import okhttp3.Request

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalvavex.itruproq.FXApp
import com.zalvavex.itruproq.ViewIds
import com.zalvavex.itruproq.network.AesCrypto
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.itruproq.common.CollectionUtils
import com.zalvavex.itruproq.common.MiscUtils
import com.zalvavex.itruproq.common.MmkvHelper
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.common.SimpleTextWatcher
import com.zalvavex.itruproq.common.StatusBarUtils
import com.zalvavex.itruproq.common.UploadReporter
import com.zalvavex.itruproq.common.ViewUtils
import com.zalvavex.itruproq.dialog.ResendCodeTimer
import com.zalvavex.itruproq.model.ApiBean
import com.zalvavex.itruproq.model.AppDefaultModel
import com.zalvavex.itruproq.model.LoginModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.popup.VerifyCodePopup
import com.zalvavex.rrq.itruproq.R
import com.gyf.immersionbar.ImmersionBar
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.lihang.ShadowLayout
import com.lxj.xpopup.XPopup
import com.victor.loading.rotate.RotateLoading

import org.json.JSONObject

class UserLoginActivity : BaseActivity() {

    /**
     * Set only by the config reply, and only for `isCodeLogin` equal to "1". While false,
     * `onLoginClick` does not require a verification code.
     */
    private var codeLoginEnabled = false
    /**
     * Read by the OAID callbacks when they call `doLogin`, so it must be set before
     * `DeviceID.getOAID` is called.
     */
    private var verifyCode: String = ""
    private var phone: String = ""
    /**
     * Written by the background thread in `parseIp`. It stays null if the lookup fails or is still
     * running, and `doLogin` then receives "".
     */
    private var ip: String? = null
    /**
     * Null until the OAID callback succeeds. Reports sent before that, including the config
     * reports, pass null.
     */
    private var oaid: String? = null
    /**
     * Ensures `DeviceIdentifier.register` runs at most once per activity instance, however many
     * times login is tapped.
     */
    private var initialized: Boolean = false
    private var protocolBundle: Bundle? = null
    /**
     * Set from the config reply when `is_sms_graph` is 1. When true, sending a code goes through
     * the image captcha first.
     */
    private var smsGraphRequired = false
    private var autoLogin = false
    /**
     * Cached popup, reused while `popupPhone` matches the phone being verified.
     */
    private var verifyCodePopup: VerifyCodePopup? = null
    private var popupPhone: String? = null
    /**
     * Set in `onCreate` and passed to the config reports, so they measure the time from creation
     * to the config reply.
     */
    private var startTime = 0L
    private var lastSubmitTime = 0L
    private var linkColor = "#A6A6A6"

    /**
     * Calls the status-bar helper before `super.onCreate`. The content view must be set before the
     * config request is sent, because its callback looks up views in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarDarkMode(this, false)
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        setContentView(R.layout.activity_user_login_xxhh)
        // `FLAG_SECURE` stops screenshots and screen recording of this window while the stored
        // flag is true.
        if (SharePreferencesUtil.getBoolean("NO_RECORD")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .init()
        fetchIpAddress()
        fetchAppConfig()
        findViewById<TextView>(ViewIds.loginButton)
            .setOnClickListener { onLoginClick(it) }
        findViewById<EditText>(ViewIds.phoneEdit).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // The length check equals 11 exactly once as digits are typed, so focus moves to
                // the code field as the eleventh character is entered.
                if (editable?.length == 11) {
                    findViewById<EditText>(ViewIds.codeEdit).apply {
                        isFocusable = true
                        requestFocus()
                    }
                }
            }
        })
        findViewById<TextView>(ViewIds.sendCodeButton)
            .setOnClickListener { onSendCodeClick(it) }
        val labels = arrayOf("我已阅读理解并同意", "《注册协议》", "《隐私协议》")
        val buffer = StringBuffer()
        for (i in 0 until labels.size) {
            buffer.append(labels[i])
        }
        findViewById<TextView>(ViewIds.protocolText).text = buffer.toString()
        // The span offsets below depend on the label lengths. Trimming removes only characters up
        // to a space, and the labels contain none, so the lengths are unchanged.
        val content = findViewById<TextView>(ViewIds.protocolText).text.toString().trim { it <= ' ' }
        val spanned = SpannableString(content)
        // Covers the second label. With lengths 9, 6 and 6, this span runs from offset 9 to 15.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                protocolBundle = Bundle()
                protocolBundle!!.putInt("type", 1)
                val zcKey = MmkvHelper.getInstance().getString("zc_key")
                // Uses the URL stored from the config reply under "zc_key", and falls back to the
                // fixed URL when none was stored.
                if (TextUtils.isEmpty(zcKey)) {
                    protocolBundle!!.putString(
                        "url",
                        "https://agreement.example/profile/opljdfq/zcxy.html"
                    )
                } else {
                    protocolBundle!!.putString("url", zcKey)
                }
                MiscUtils.startActivity(this@UserLoginActivity, ProtocolDetailActivity::class.java, protocolBundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, labels[0].length, labels[0].length + labels[1].length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spanned.setSpan(
            ForegroundColorSpan(Color.parseColor(linkColor)),
            labels[0].length,
            labels[0].length + labels[1].length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Covers the last label, counted back from the end. For a 21-character string, it runs
        // from offset 15 to 21.
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                protocolBundle = Bundle()
                protocolBundle!!.putInt("type", 2)
                val priKey = MmkvHelper.getInstance().getString("pri_key")
                if (TextUtils.isEmpty(priKey)) {
                    protocolBundle!!.putString(
                        "url",
                        "https://agreement.example/profile/opljdfq/ysxy.html"
                    )
                } else {
                    protocolBundle!!.putString("url", priKey)
                }
                MiscUtils.startActivity(this@UserLoginActivity, ProtocolDetailActivity::class.java, protocolBundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spanned.setSpan(
            span,
            spanned.length - labels[2].length,
            spanned.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanned.setSpan(
            ForegroundColorSpan(Color.parseColor(linkColor)),
            spanned.length - labels[2].length,
            spanned.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(ViewIds.protocolText).text = spanned
        // `LinkMovementMethod` makes the `ClickableSpan` ranges respond to taps.
        findViewById<TextView>(ViewIds.protocolText).movementMethod = LinkMovementMethod.getInstance()
        findViewById<ConstraintLayout>(ViewIds.protocolLayout)
            .setOnClickListener { onHideKeyboardClick(it) }
    }

    /**
     * Called only when `smsGraphRequired` is true, after the caller has started the loading view.
     * The reply's data is the captcha image passed to the popup.
     */
    private fun requestImageCode(phone: String) {
        ApiClient.getInstance().getService().getGraphCode(phone)
            .enqueue(object : Callback<ResponseModel<String?>?> {
                override fun onResponse(
                    call: Call<ResponseModel<String?>?>,
                    response: Response<ResponseModel<String?>?>
                ) {
                    // A null body or null data is ignored; a failed request shows a message.
                    findViewById<RotateLoading>(ViewIds.loadingView).stop()
                    val responseModel = response.body() ?: return
                    val imgUrl = responseModel.data
                    if (imgUrl != null) {
                        // The popup is built once per phone with its listener. Later requests
                        // for the same phone only replace its image and call show when isShow
                        // returns false.
                        if (verifyCodePopup == null || popupPhone != phone) {
                            popupPhone = phone
                            verifyCodePopup = XPopup.Builder(this@UserLoginActivity)
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .asCustom(
                                    VerifyCodePopup(
                                        this@UserLoginActivity,
                                        imgUrl,
                                        phone
                                    )
                                )
                                .show() as VerifyCodePopup
                            // Submitting the popup leads to `sendCode` with the same phone and the
                            // entered captcha code.
                            verifyCodePopup?.setOnVerifyCodePopListener(
                                VerifyCodeListener(
                                    this@UserLoginActivity,
                                    phone
                                )
                            )
                        } else {
                            verifyCodePopup?.setImage(imgUrl)
                            if (!verifyCodePopup!!.isShow()) {
                                verifyCodePopup?.show()
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseModel<String?>?>,
                    t: Throwable
                ) {
                    findViewById<RotateLoading>(ViewIds.loadingView).stop()
                    Toast.makeText(this@UserLoginActivity, "验证码发送失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * A failed request sends the failure report and leaves all earlier stored values and UI
     * defaults unchanged. A null body or null data sends no report.
     */
    private fun fetchAppConfig() {
        ApiClient.getInstance().getService().getConfig()
            .enqueue(object : Callback<ResponseModel<AppDefaultModel?>> {
                override fun onFailure(
                    call: Call<ResponseModel<AppDefaultModel?>>,
                    t: Throwable
                ) {
                    UploadReporter.INSTANCE.reportUpload(
                        FXApp.getInstance(),
                        oaid,
                        "登录页加载与结束(失败)",
                        startTime
                    )
                }

                override fun onResponse(
                    call: Call<ResponseModel<AppDefaultModel?>>,
                    response: Response<ResponseModel<AppDefaultModel?>>
                ) {
                    val responseModel = response.body() ?: return
                    val defaultConfig = responseModel.data
                    if (defaultConfig != null) {
                        // `backCom` is decrypted with `AesCrypto.DEFAULT_KEY` and then parsed as
                        // `ApiBean`. Its `api` list becomes the stored host list.
                        val decrypted = AesCrypto.decrypt(defaultConfig.backCom, AesCrypto.DEFAULT_KEY)
                        val apiBean = Gson().fromJson<ApiBean>(decrypted, ApiBeanTypeToken().type)
                        val hosts: MutableList<String> = ArrayList()
                        apiBean?.api?.let { hosts.addAll(it) }
                        // An empty or missing list does not overwrite hosts stored under "api_key"
                        // earlier.
                        if (CollectionUtils.isNotEmpty(hosts)) {
                            MmkvHelper.getInstance().putList(hosts, "api_key")
                        }
                        // Both protocol spans in `onCreate` read these keys when tapped. Empty
                        // values make them use their fixed URLs.
                        MmkvHelper.getInstance().putString("zc_key", defaultConfig.registerProtocol)
                        MmkvHelper.getInstance().putString("pri_key", defaultConfig.privacyProtocol)
                        SharePreferencesUtil.putString("app_mail", defaultConfig.appMail)
                        smsGraphRequired = 1 == defaultConfig.is_sms_graph
                        // Only "0" hides the layout, while `codeLoginEnabled` needs exactly "1".
                        // With "2" or null, for example, the layout is shown but no code is
                        // required.
                        if ("0" == defaultConfig.isCodeLogin) {
                            findViewById<ShadowLayout>(ViewIds.codeLoginLayout).visibility = View.GONE
                        } else {
                            findViewById<ShadowLayout>(ViewIds.codeLoginLayout).visibility = View.VISIBLE
                        }
                        codeLoginEnabled = "1" == defaultConfig.isCodeLogin
                        // The agreement box starts checked only when `isSelectLogin` is "1";
                        // otherwise the user must tick it before login passes.
                        findViewById<CheckBox>(ViewIds.agreementCheckBox)
                            .isChecked = "1" == defaultConfig.isSelectLogin
                        UploadReporter.INSTANCE.reportUpload(
                            FXApp.getInstance(),
                            oaid,
                            "登录页加载与结束",
                            startTime
                        )
                    }
                }
            })
    }

    /**
     * Checks run in order, and the first failure shows its message and stops. When all pass, the
     * OAID is fetched, and either callback calls `doLogin` with the current field values.
     */
    private fun onLoginClick(view: View) {
        phone = findViewById<EditText>(ViewIds.phoneEdit).text.toString().trim { it <= ' ' }
        verifyCode = findViewById<EditText>(ViewIds.codeEdit).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
        } else if (!MiscUtils.isPhoneNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
        } else if (TextUtils.isEmpty(verifyCode) && codeLoginEnabled) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show()
        } else if (!findViewById<CheckBox>(ViewIds.agreementCheckBox).isChecked) {
            Toast.makeText(this, "请阅读用户协议及隐私政策", Toast.LENGTH_SHORT).show()
        } else {
            if (!initialized) {
                DeviceIdentifier.register(FXApp.getInstance())
                initialized = true
            }
            if (autoLogin) {
                SharePreferencesUtil.putString("phone", phone)
                SharePreferencesUtil.putString("ip", ip)
                MiscUtils.startActivity(this, MainHomeActivity::class.java, null)
                finish()
            }
            // The lookup is asynchronous, so the loading UI starts in the callbacks and not before
            // them.
            DeviceID.getOAID(this, object : IGetter {
                override fun onOAIDGetComplete(result: String) {
                    var tempOaid = result
                    oaid = if (TextUtils.isEmpty(tempOaid)) {
                        ""
                    } else {
                        // Pad the OAID with trailing zeros up to 64 characters
                        val actualLen = tempOaid.length
                        // For example, a 36-character OAID gets 28 zeros appended. A result of 64
                        // characters or more is kept as it is.
                        if (actualLen < 64) {
                            val total = 64 - actualLen
                            if (total > 0) {
                                for (i in 0 until total) {
                                    tempOaid += "0"
                                }
                            }
                        }
                        tempOaid
                    }
                    SharePreferencesUtil.putString("oaid", oaid)
                    findViewById<RotateLoading>(ViewIds.loadingView).start()
                    findViewById<FrameLayout>(ViewIds.loadingMask).visibility = View.VISIBLE
                    lastSubmitTime = System.currentTimeMillis()
                    doLogin(phone, verifyCode, ip ?: "", oaid ?: "")
                }

                // On error, any OAID from an earlier attempt is reused; if there is none, "" is
                // sent.
                override fun onOAIDGetError(error: Exception) {
                    findViewById<RotateLoading>(ViewIds.loadingView).start()
                    findViewById<FrameLayout>(ViewIds.loadingMask).visibility = View.VISIBLE
                    lastSubmitTime = System.currentTimeMillis()
                    doLogin(phone, verifyCode, ip ?: "", oaid ?: "")
                }
            })
        }
    }

    /**
     * The third argument to `login` is always empty here. Both callbacks hide the loading mask
     * before anything else, so a null body leaves the screen usable with no message shown.
     */
    private fun doLogin(
        phone: String,
        code: String,
        ip: String,
        oaid: String
    ) {
        ApiClient.getInstance().getService().login(phone, code, "", ip, oaid)
            .enqueue(object : Callback<ResponseModel<LoginModel?>> {
                override fun onResponse(
                    call: Call<ResponseModel<LoginModel?>>,
                    response: Response<ResponseModel<LoginModel?>>
                ) {
                    findViewById<RotateLoading>(ViewIds.loadingView).stop()
                    findViewById<FrameLayout>(ViewIds.loadingMask).visibility = View.GONE
                    val responseModel = response.body() ?: return
                    val loginModel = responseModel.data
                    // Non-null data is the success case. The phone, ip and `mobileType` are stored
                    // for later screens, the home screen is started, a report timed from
                    // `lastSubmitTime` is sent, and this activity is finished.
                    if (loginModel != null) {
                        SharePreferencesUtil.putInt("mobileType", loginModel.mobileType)
                        SharePreferencesUtil.putString("phone", phone)
                        SharePreferencesUtil.putString("ip", ip)
                        MiscUtils.startActivity(
                            this@UserLoginActivity,
                            MainHomeActivity::class.java,
                            null
                        )
                        UploadReporter.INSTANCE.reportUpload(
                            FXApp.getInstance(),
                            oaid,
                            "登录按钮触发与结束(成功)",
                            lastSubmitTime
                        )
                        finish()
                    } else {
                        // Null data means the server refused the login: its `msg` is shown and a
                        // failure report is sent.
                        UploadReporter.INSTANCE.reportUpload(
                            FXApp.getInstance(),
                            oaid,
                            "登录按钮触发与结束（失败101）",
                            lastSubmitTime
                        )
                        Toast.makeText(this@UserLoginActivity, responseModel.msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onFailure(
                    call: Call<ResponseModel<LoginModel?>>,
                    t: Throwable
                ) {
                    findViewById<RotateLoading>(ViewIds.loadingView).stop()
                    findViewById<FrameLayout>(ViewIds.loadingMask).visibility = View.GONE
                    UploadReporter.INSTANCE.reportUpload(
                        FXApp.getInstance(),
                        oaid,
                        "登录按钮触发与结束（失败102）",
                        lastSubmitTime
                    )
                    Toast.makeText(this@UserLoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun onHideKeyboardClick(view: View) {
        ViewUtils.hideKeyboard(this)
    }

    /**
     * Validates the phone the same way as login. It then either starts the loading view and
     * requests a captcha image, or sends the code at once with an empty captcha code.
     */
    private fun onSendCodeClick(view: View) {
        phone = findViewById<EditText>(ViewIds.phoneEdit).text.toString().trim { it <= ' ' }
        verifyCode = findViewById<TextView>(ViewIds.sendCodeButton).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
        } else if (!MiscUtils.isPhoneNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
        } else if (smsGraphRequired) {
            findViewById<RotateLoading>(ViewIds.loadingView).start()
            requestImageCode(phone)
        } else {
            sendCode(phone, "")
        }
    }

    // Extracts the "cip" field from the JSON object embedded in the response text
    private fun parseIp(response: String) {
        try {
            var ipStr = ""
            if (response.contains("{") && response.contains("}")) {
                ipStr = response.substring(response.indexOf("{"), response.indexOf("}") + 1)
            }
            ip = JSONObject(ipStr).getString("cip")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * `execute` blocks, so this must run off the main thread. A null body makes the `!!` throw,
     * and that exception is caught as well.
     */
    private fun fetchIp() {
        try {
            val response = OkHttpClient().newCall(
                Request.Builder().url("http://pv.sohu.com/cityjson").build()
            ).execute().body()
            parseIp(response!!.string())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * `fetchIp` runs on a plain thread, so `ip` may still be null when login is tapped.
     */
    private fun fetchIpAddress() {
        Thread { fetchIp() }.start()
    }

    /**
     * Public so that `VerifyCodeListener` can call it after the captcha. The method starts the
     * loading view itself, so the direct path in `onSendCodeClick` needs no separate start.
     */
    fun sendCode(
        phone: String,
        code: String
    ) {
        findViewById<RotateLoading>(ViewIds.loadingView).start()
        ApiClient.getInstance().getService().sendVerifyCode(phone, code)
            .enqueue(object : Callback<ResponseModel<*>?> {
                override fun onResponse(
                    call: Call<ResponseModel<*>?>,
                    response: Response<ResponseModel<*>?>
                ) {
                    findViewById<RotateLoading>(ViewIds.loadingView).stop()
                    val responseModel = response.body() ?: return
                    // Any non-null reply closes the captcha popup, whether or not the code was
                    // sent.
                    if (verifyCodePopup != null) {
                        verifyCodePopup!!.dismiss()
                    }
                    if (!TextUtils.isEmpty(responseModel.msg)) {
                        // Success is judged only by the text of `msg`. It starts a 60-second
                        // countdown on the send button that ticks every 1000 ms. A null or empty
                        // `msg` shows nothing.
                        if (responseModel.msg!!.contains("成功")) {
                            Toast.makeText(
                                this@UserLoginActivity,
                                "发送成功",
                                Toast.LENGTH_SHORT
                            ).show()
                            ResendCodeTimer(
                                findViewById<TextView>(ViewIds.sendCodeButton),
                                60000L,
                                1000L
                            ).start()
                        } else {
                            Toast.makeText(
                                this@UserLoginActivity,
                                responseModel.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseModel<*>?>,
                    t: Throwable
                ) {
                    // Failure also closes the popup, so a new captcha image must be requested
                    // before trying again.
                    findViewById<RotateLoading>(ViewIds.loadingView).stop()
                    if (verifyCodePopup != null) {
                        verifyCodePopup!!.dismiss()
                    }
                    Toast.makeText(this@UserLoginActivity, "验证码发送失败", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
