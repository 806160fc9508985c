/*
 * Centered XPopup dialog that shows an image code decoded from Base64 text and collects the user's
 * typed answer. The constructor only stores the image text and phone. onCreate decodes and shows
 * the image, and wires the submit, image, refresh and close views. Tapping the image or refresh
 * calls getImage, which requests a new image for the stored phone and swaps it in when the reply
 * arrives, while setImage swaps in an image the caller supplies. A trimmed, non-empty answer goes
 * to the listener set through setOnVerifyCodePopListener.
 */
package com.zalvavex.itruproq.popup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalvavex.itruproq.ViewIds;
import com.zalvavex.itruproq.model.ResponseModel;
import com.zalvavex.itruproq.network.ApiClient;
import com.zalvavex.rrq.itruproq.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * 图形验证码弹窗
 */
public final class VerifyCodePopup extends CenterPopupView {
    private String imageStr = "";
    private String phoneStr = "";
    /**
     * Stays null until setOnVerifyCodePopListener is called, so a non-empty answer submitted
     * before then is dropped.
     */
    private VerifyCodeListener listener;

    public interface VerifyCodeListener{
        void onCodeSubmitted(String code);
    }

    /**
     * imageStr must contain a comma with the Base64 image after it, and it is decoded only in
     * onCreate, not here.
     */
    public VerifyCodePopup(Context context,String imageStr,String phoneStr) {
        super(context);
        this.imageStr = imageStr;
        this.phoneStr = phoneStr;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // 将base64字符串解码为字节数组
        List<String> codeStrings = StringsKt.split(imageStr, new String[]{","}, false, 0);
        // Split with limit 0 cuts at every comma, and get(1) takes the second piece, so for
        // "a,b,c" only "b" is decoded and anything after a second comma is ignored.
        byte[] decodedImageBytes = Base64.decode(codeStrings.get(1), Base64.DEFAULT);

        // 将字节数组转为Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);

        ImageView image = findViewById(ViewIds.ivCode);
        if (image != null) {
            image.setImageBitmap(bitmap);
        }


        findViewById(ViewIds.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kotlin trim strips leading and trailing whitespace, so an input of only spaces
                // counts as empty and triggers the toast.
                String code = StringsKt.trim(((EditText) findViewById(ViewIds.etCode)).getText()).toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getContext(), "请输入图形验证码", Toast.LENGTH_LONG).show();
                }else if(listener != null) {
                    listener.onCodeSubmitted(code);
                }
            }
        });

        findViewById(ViewIds.ivCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });

        findViewById(ViewIds.tvRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });
        findViewById(ViewIds.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public final void getImage(){
        // The request is asynchronous, so the old image stays visible until the reply arrives, and
        // the image view is looked up again inside the callback.
        ApiClient.getInstance().getService().getGraphCode(phoneStr)
            .enqueue(new Callback<ResponseModel<String>>() {
                @Override
                public void onFailure(Call<ResponseModel<String>> call, Throwable t) {

                }

                @Override
                public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                    // A reply with no body, or with null data, leaves the current image unchanged.
                    if (response.body() == null) {
                        return;
                    }
                    ResponseModel<String> stringResponseModel = response.body();
                    assert stringResponseModel != null;
                    String imageData = stringResponseModel.getData();
                    if(imageData != null) {
                        // Server data is cut the same way as the constructor's string, so only the
                        // part between the first and second comma is decoded as Base64.
                        List<String> codeStrings = StringsKt.split(imageData, new String[]{","}, false, 0);
                        byte[] decodedImageBytes = Base64.decode(codeStrings.get(1), Base64.DEFAULT);

                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);
                        ImageView showImage = findViewById(ViewIds.ivCode);
                        if(showImage!=null){
                            showImage.setImageBitmap(bitmap);
                        }
                    }
                }
            });
    }
    @Override
    protected int getImplLayoutId(){
        return R.layout.xpop_verify_code;
    }
    /**
     * Decodes the same way as onCreate but does not update the imageStr field, so that field still
     * holds the string passed to the constructor.
     */
    public final void setImage(String imageStr){
        // 将base64字符串解码为字节数组
        List<String> codeStrings = StringsKt.split(imageStr, new String[]{","}, false, 0);
        byte[] decodedImageBytes = Base64.decode(codeStrings.get(1), Base64.DEFAULT);

        // 将字节数组转为Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);

        ImageView image = findViewById(ViewIds.ivCode);
        if (image != null) {
            image.setImageBitmap(bitmap);
        }
    }
    // 设置回调监听器
    public final void setOnVerifyCodePopListener(VerifyCodeListener listener) {
        this.listener = listener;
    }
}
