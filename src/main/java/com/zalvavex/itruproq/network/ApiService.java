/*
 * Declares the Retrofit endpoints the app calls; each returns a Call that the caller executes or
 * enqueues, and Gson parses each response into a ResponseModel. Because every path starts with
 * "/", Retrofit resolves it against the root of the current base URL and drops any path segment in
 * that URL.
 */
package com.zalvavex.itruproq.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.zalvavex.itruproq.model.AppDefaultModel;
import com.zalvavex.itruproq.model.GoodsModel;
import com.zalvavex.itruproq.model.LoginModel;
import com.zalvavex.itruproq.model.ResponseModel;

import java.util.List;

public interface ApiService {

    @GET("/app/user/getGraphCode")
    Call<ResponseModel<String>> getGraphCode(@Query("phone") String phone);

    /**
     * The raw ResponseModel type means Gson leaves the data field untyped.
     */
    @GET("/app/product/productClick")
    Call<ResponseModel> productClick(@Query("productId") long productId,
                                          @Query("phone") String phone);

    @GET("/app/product/productList")
    Call<ResponseModel<List<GoodsModel>>> getProductList(@Query("mobileType") int mobileType,
                                                              @Query("phone") String phone);

    @GET("/app/user/sendVerifyCode")
    Call<ResponseModel> sendVerifyCode(@Query("phone") String phone,
                                            @Query("code") String code);

    /**
     * The makeData field is sent form-encoded in the POST body.
     */
    @FormUrlEncoded
    @POST("/api/up/uploadActiveData")
    Call<ResponseModel> uploadActiveData(@Field("makeData") String makeData);


    /**
     * ApiDomainSelector.fetchConfig passes the current Unix seconds as key.
     */
    @GET("/app/config/getValue")
    Call<ResponseModel<AppDefaultModel>> getConfigValue(@Query("key") String key);

    /**
     * Used by HostProbe; its data field carries the encrypted host list in backCom.
     */
    @GET("/app/config/getConfig")
    Call<ResponseModel<AppDefaultModel>> getConfig();

    /**
     * All five login values travel in the query string of a GET request.
     */
    @GET("/app/user/login")
    Call<ResponseModel<LoginModel>> login(@Query("phone") String phone,
                                               @Query("code") String code,
                                               @Query("device") String device,
                                               @Query("ip") String ip,
                                               @Query("oaid") String oaid);
}
