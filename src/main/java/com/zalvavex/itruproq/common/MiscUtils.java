/*
 * Small app helpers: the version name with an empty-string fallback, a check against an
 * eleven-digit mobile number pattern, and starting an activity with optional extras.
 */
package com.zalvavex.itruproq.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class MiscUtils {

    // 获取app版本名
    public static String getAppVersion(Context ctx){
        String version = "";
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),0);
            version = info.versionName;
            // A null or empty version name becomes "", and a lookup failure returns the initial
            // "", so this method never returns null.
            if (!TextUtils.isEmpty(version)&&version.length() > 0) {
                return version;
            }else{
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String mobiles) {
        if (mobiles == null || mobiles.isEmpty()) {
            return false;
        }
        //"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3-9的数字，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        String telRegex = "^1[3-9]\\d{9}$";
        // 匹配电话号码
        return Pattern.matches(telRegex, mobiles);
    }

    /**
     * 启动一个新的activity
     */
    public static void startActivity(Context from, Class<?> toCls, Bundle extra) {
        Intent i = new Intent(from, toCls);
        if (extra != null)
            i.putExtras(extra);

        from.startActivity(i);
    }

}
