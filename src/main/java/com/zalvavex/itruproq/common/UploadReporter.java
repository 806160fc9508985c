/*
 * Builds an UploadData record from device, app and user details plus the caller's log line and
 * action, logs its JSON, then sends that JSON, encrypted through AesCrypto with its default key,
 * to the upload endpoint without waiting for the result. reportUpload and reportOppo differ only
 * in the tag prefix before the package name, the phone field and the callback passed. The uuid and
 * phone come from SharePreferencesUtil, and the elapsed time is measured from the caller's
 * startTime.
 */
package com.zalvavex.itruproq.common;

import android.content.Context;
import android.os.Build;

import com.zalvavex.itruproq.FXApp;
import com.zalvavex.itruproq.model.ResponseModel;
import com.zalvavex.itruproq.model.UploadData;
import com.zalvavex.itruproq.network.AesCrypto;
import com.zalvavex.itruproq.network.ApiClient;
import com.zalvavex.itruproq.popup.LogUtil;
import com.google.gson.Gson;

import java.util.Date;

import retrofit2.Callback;

public final class UploadReporter {
    public static final UploadReporter INSTANCE = new UploadReporter();

    private UploadReporter() {
    }

    // 上传日志
    public final void reportUpload(Context context, String log, String action, long startTime) {
        UploadData uploadData;
        // The arguments, in order, are: the platform, the uuid and log, the height x width, the
        // brand, model and OS release, an empty string, the version name, the prefixed package
        // name, the action, the phone, the current time and the elapsed time, e.g. a startTime
        // 1500 ms ago gives "1500ms". String.valueOf turns a null version name into the text
        // "null".
        uploadData = new UploadData("android", SharePreferencesUtil.getString("uuid") + " | " + log, DisplayUtils.getScreenHeight(context) + "x" + DisplayUtils.getScreenWidth(context), Build.BRAND + " " + Build.MODEL + "|" + Build.VERSION.RELEASE, "", String.valueOf(AppUtils.getVersionName(context)), "xmi|" + FXApp.getInstance().getApplicationContext().getPackageName(), action, String.valueOf(SharePreferencesUtil.getString("phone")), DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"), (System.currentTimeMillis() - startTime) + "ms");
        LogUtil.logErrorWithTag("uploadstr", new Gson().toJson(uploadData));
        // Casting through the raw Callback type lets the wildcard-typed callback be passed where
        // Callback<ResponseModel> is expected.
        ApiClient.getInstance().getService().uploadActiveData(AesCrypto.encrypt(new Gson().toJson(uploadData), AesCrypto.DEFAULT_KEY)).enqueue((Callback<ResponseModel>) (Callback) new UploadReportCallback());
    }

    // 上传欧珀日志
    public final void reportOppo(Context context, String log, String action, long startTime, String remark) {
        UploadData uploadData;
        // Same fields as reportUpload, but with a different tag prefix and remark appended to the
        // phone after a full-width bar.
        uploadData = new UploadData("android", SharePreferencesUtil.getString("uuid") + " | " + log, DisplayUtils.getScreenHeight(context) + "x" + DisplayUtils.getScreenWidth(context), Build.BRAND + " " + Build.MODEL + "|" + Build.VERSION.RELEASE, "", String.valueOf(AppUtils.getVersionName(context)), "oppo|" + FXApp.getInstance().getApplicationContext().getPackageName(), action, SharePreferencesUtil.getString("phone") + "｜" + remark, DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"), (System.currentTimeMillis() - startTime) + "ms");
        LogUtil.logErrorWithTag("uploadstr", new Gson().toJson(uploadData));
        ApiClient.getInstance().getService().uploadActiveData(AesCrypto.encrypt(new Gson().toJson(uploadData), AesCrypto.DEFAULT_KEY)).enqueue((Callback<ResponseModel>) (Callback) new OppoReportCallback());
    }
}
