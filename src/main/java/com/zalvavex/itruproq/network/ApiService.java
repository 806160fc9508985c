package com.zalvavex.itruproq.network;

import OooO.OooO0O0_2;
import OooO.OoooOo0.OooO0OO_2;
import OooO.OoooOo0.OooOO0;
import OooO.OoooOo0.OooO_2;
import OooO.OoooOo0.o000oOoO;
import OooO.OoooOo0.oo000o;

import com.zalvavex.itruproq.model.AppDefaultModel;
import com.zalvavex.itruproq.model.GoodsModel;
import com.zalvavex.itruproq.model.LoginModel;
import com.zalvavex.itruproq.model.ResponseModel;

import java.util.List;

public interface ApiService {

    @OooOO0("/app/user/getGraphCode")
    OooO0O0_2<ResponseModel<String>> getGraphCode(@oo000o("phone") String phone);

    @OooOO0("/app/product/productClick")
    OooO0O0_2<ResponseModel> productClick(@oo000o("productId") long productId,
                                          @oo000o("phone") String phone);

    @OooOO0("/app/product/productList")
    OooO0O0_2<ResponseModel<List<GoodsModel>>> getProductList(@oo000o("mobileType") int mobileType,
                                                              @oo000o("phone") String phone);

    @OooOO0("/app/user/sendVerifyCode")
    OooO0O0_2<ResponseModel> sendVerifyCode(@oo000o("phone") String phone,
                                            @oo000o("code") String code);

    @OooO_2
    @o000oOoO("/api/up/uploadActiveData")
    OooO0O0_2<ResponseModel> uploadActiveData(@OooO0OO_2("makeData") String makeData);


    @OooOO0("/app/config/getValue")
    OooO0O0_2<ResponseModel<AppDefaultModel>> getConfigValue(@oo000o("key") String key);

    @OooOO0("/app/config/getConfig")
    OooO0O0_2<ResponseModel<AppDefaultModel>> getConfig();

    @OooOO0("/app/user/login")
    OooO0O0_2<ResponseModel<LoginModel>> login(@oo000o("phone") String phone,
                                               @oo000o("code") String code,
                                               @oo000o("device") String device,
                                               @oo000o("ip") String ip,
                                               @oo000o("oaid") String oaid);
}
