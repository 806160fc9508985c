/*
 * Shows the signed-in user's account screen with the stored phone number and rows for the two
 * protocol pages, support mail, an about page, a push prompt, account revoking and logout.
 * onCreateView inflates the layout once and reuses it. onViewCreated reads the phone and the
 * clipboard service, wires every row's click listener, then sets each row's height from the screen
 * width. The support row calls fetchAppMail, which reads a mail address from the server config,
 * saves it and offers to copy it. Every prompt is stored in one shared dialog field that each new
 * prompt overwrites.
 */
package com.zalvavex.itruproq.adapter2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import base.core.ui.app.fragment.BaseFragment
import com.zalvavex.itruproq.ViewIds
import com.zalvavex.itruproq.activity.GuanYuActivity
import com.zalvavex.itruproq.activity.ProtocolDetailActivity
import com.zalvavex.itruproq.activity.RevokeUserAccountActivity
import com.zalvavex.itruproq.activity.UserLoginActivity
import com.zalvavex.itruproq.common.DisplayUtils
import com.zalvavex.itruproq.common.MiscUtils
import com.zalvavex.itruproq.common.MmkvHelper
import com.zalvavex.itruproq.common.SharePreferencesUtil
import com.zalvavex.itruproq.dialog.PromptDialog
import com.zalvavex.itruproq.model.AppDefaultModel
import com.zalvavex.itruproq.model.ResponseModel
import com.zalvavex.itruproq.network.ApiClient
import com.zalvavex.rrq.itruproq.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserCenterFragment : BaseFragment() {
    private var rootView: View? = null
    /**
     * Read from the preference key "phone" each time the view is created; logout writes an empty
     * string to the same key.
     */
    private var phone: String? = null
    /**
     * Replaced with a fresh Bundle on each protocol click, so extras from one click never carry
     * into the next.
     */
    private var bundle: Bundle? = null
    private var dialog: PromptDialog? = null
    /**
     * Set in onViewCreated; if the fragment had no activity then, it stays null and the copy
     * action skips setting the clip through the safe call.
     */
    private var clipboardManager: ClipboardManager? = null
    private var clipData: ClipData? = null

    /**
     * Runs through Retrofit's enqueue, so the callbacks arrive after the click handler has
     * returned and the fragment may have detached by then, which is why each UI step goes through
     * activity?.let.
     */
    private fun fetchAppMail() {
        ApiClient.getInstance().service.config
            .enqueue(object : Callback<ResponseModel<AppDefaultModel>> {
                override fun onResponse(
                    call: Call<ResponseModel<AppDefaultModel>>,
                    response: Response<ResponseModel<AppDefaultModel>>,
                ) {
                    // A response without a body, as Retrofit gives for a non-successful HTTP
                    // status, ends here with no message to the user.
                    if (response.body() == null) {
                        return
                    }
                    val body = response.body()!!
                    val model = body.data
                    // Null data also ends without a message; otherwise the address is saved under
                    // "app_mail" even when no dialog can be shown.
                    if (model != null) {
                        SharePreferencesUtil.putString("app_mail", model.appMail)

                        activity?.let {
                            // The dialog field holds only the most recently created dialog. The
                            // listeners dismiss through a local reference to their own dialog.
                            dialog =
                                PromptDialog(
                                    it,
                                    "温馨提示",
                                    model.appMail,
                                    "取消",
                                    "复制",
                                )
                            val mailDialog = dialog
                            dialog!!.setListener(
                                object : PromptDialog.PromptDialogListener {
                                    override fun onLeft() {
                                        mailDialog?.dismiss()
                                    }

                                    override fun onRight() {
                                        // Copies the same address the dialog displays, then
                                        // confirms with a toast before closing the dialog.
                                        clipData = ClipData.newPlainText(null, model.appMail)
                                        clipboardManager?.setPrimaryClip(clipData!!)
                                        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
                                        mailDialog?.dismiss()
                                    }
                                },
                            )
                            dialog!!.show()
                        }
                    }
                }

                // A network failure shows a message.
                override fun onFailure(
                    call: Call<ResponseModel<AppDefaultModel>>,
                    t: Throwable,
                ) {
                    activity?.let { Toast.makeText(it, "网络连接失败,请检查网络设置", Toast.LENGTH_SHORT).show() }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated only once and kept across view re-creation; a reused view is first
        // removed from its old parent, because adding a view that still has a parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_center,null)
        } else {
            (rootView!!.parent as ViewGroup?)?.removeView(rootView)
        }
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The clipboard service is looked up once per view creation and used later by the copy
        // button in fetchAppMail.
        clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        phone = SharePreferencesUtil.getString("phone")
        requireView().findViewById<TextView>(ViewIds.tvPhone).text = phone

        requireView().findViewById<LinearLayout>(ViewIds.clZC)
            .setOnClickListener {
                // Each protocol row passes a type (1 here, 2 for the privacy row) and a url; the
                // MMKV value is used when it is non-empty, and TextUtils.isEmpty treats null and
                // "" alike, so either one falls back to the fixed default page.
                bundle = Bundle()
                bundle!!.putInt("type", 1)
                val zcxy = MmkvHelper.getInstance().getString("zc_key")
                if (TextUtils.isEmpty(zcxy)) {
                    bundle!!.putString("url", "https://app.example/profile/docs/zcxy.html")
                } else {
                    bundle!!.putString("url", zcxy)
                }
                MiscUtils.startActivity(activity, ProtocolDetailActivity::class.java, bundle)
            }
        requireView().findViewById<LinearLayout>(ViewIds.clYS)
            .setOnClickListener {
                bundle = Bundle()
                bundle!!.putInt("type", 2)
                // Same pattern as the row above, with type 2 and the key "pri_key".
                val ysxy = MmkvHelper.getInstance().getString("pri_key")
                if (TextUtils.isEmpty(ysxy)) {
                    bundle!!.putString("url", "https://app.example/profile/docs/ysxy.html")
                } else {
                    bundle!!.putString("url", ysxy)
                }
                MiscUtils.startActivity(activity, ProtocolDetailActivity::class.java, bundle)
            }
        requireView().findViewById<LinearLayout>(ViewIds.clKF)
            .setOnClickListener {
                // Every tap sends a new request and, on success, creates a new dialog.
                fetchAppMail()
            }
        requireView().findViewById<LinearLayout>(ViewIds.clGY)
            .setOnClickListener {
                MiscUtils.startActivity(activity, GuanYuActivity::class.java, null)
            }

        val gx = requireView().findViewById<LinearLayout>(ViewIds.clGX)
        gx.setOnClickListener {
            activity?.let {
                // Both buttons of this prompt show a confirmation toast and then close the prompt.
                dialog =
                    PromptDialog(
                        it,
                        "温馨提示",
                        "关闭或开启推送",
                        "关闭",
                        "开启",
                    )
                dialog!!.setListener(
                    object : PromptDialog.PromptDialogListener {
                        override fun onLeft() {
                            Toast.makeText(activity, "关闭成功", Toast.LENGTH_SHORT).show()
                            dialog?.dismiss()
                        }

                        override fun onRight() {
                            Toast.makeText(activity, "开启成功", Toast.LENGTH_SHORT).show()
                            dialog?.dismiss()
                        }
                    },
                )
                dialog!!.show()
            }
        }
        // 注销账号
        requireView().findViewById<LinearLayout>(ViewIds.clzx)
            .setOnClickListener {
                MiscUtils.startActivity(activity, RevokeUserAccountActivity::class.java, null)
            }
        // 退出账号
        requireView().findViewById<TextView>(ViewIds.tvLogout)
            .setOnClickListener {
                activity?.let {
                    dialog =
                        PromptDialog(
                            it,
                            "温馨提示",
                            "确定退出当前登录",
                            "取消",
                            "退出",
                        )
                    dialog!!.setListener(
                        object : PromptDialog.PromptDialogListener {
                            override fun onLeft() {
                                dialog?.dismiss()
                            }

                            // Closes the prompt first, clears the stored phone to an empty string,
                            // opens the login screen and then finishes the host activity, so Back
                            // does not return to this screen.
                            override fun onRight() {
                                dialog?.dismiss()
                                SharePreferencesUtil.putString("phone", "")
                                MiscUtils.startActivity(activity, UserLoginActivity::class.java, null)
                                activity?.finish()
                            }
                        },
                    )
                    dialog!!.show()
                }
            }

        // Each row's height is 81/390 of the screen width, using integer division; for example, a
        // width of 1080 gives 1080 * 81 = 87480, and 87480 / 390 = 224 pixels.
        val height = DisplayUtils.getScreenWidth(requireActivity()) * 81 / 390
        var clGY = requireView().findViewById<View>(ViewIds.clGY)
        var clYS = requireView().findViewById<View>(ViewIds.clYS)
        var clZC = requireView().findViewById<View>(ViewIds.clZC)
        var clKF = requireView().findViewById<View>(ViewIds.clKF)
        var clGX = requireView().findViewById<View>(ViewIds.clGX)
        var clzx = requireView().findViewById<View>(ViewIds.clzx)

        arrayOf(clGY, clYS, clZC, clKF, clGX, clzx).onEach {
            // Changing the existing layout params does not update the layout by itself;
            // requestLayout makes each row take the new height.
            it.layoutParams.height = height
            it.requestLayout()
        }
    }
}
