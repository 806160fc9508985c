/*
 * View helpers: dp-to-pixel conversion, hiding the soft keyboard for the focused view, and loading
 * an image URL into an ImageView through Glide with its corners rounded.
 */
package com.zalvavex.itruproq.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class ViewUtils {

    // dp转px
    public static int dp2px(int dipValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel as DisplayUtils.dp2px does, e.g. 8dp at density 3 gives 24 +
        // 0.5, which truncates to 24.
        return (int) (dipValue * scale + 0.5f);
    }

    // 隐藏虚拟键盘
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions()
                .transform(new RoundedCorners(dp2px(8, context)));
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

}
