package com.peltavan.carloan.http;

import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.my.bean.MenuBean;
import com.peltavan.carloan.ui.repayment.bean.RepaymentBean;
import com.library.common.bean.UserInfoBean;
import com.peltavan.carloan.ui.login.bean.IdentifyingCodeBean;
import com.peltavan.carloan.ui.login.bean.PhoneStatusBean;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The back end's requests. Answers are plain JSON; a failure comes with an error status and a
 * body {"code": ..., "message": ...}.
 */
public interface Api {
    @GET("main/menu")
    Observable<MenuBean> menu();

    @GET("main/activity")
    Observable<ActivityBean> activity();

    @GET("main/couponDiscount")
    Observable<CouponDiscountBean> couponDiscount();

    @FormUrlEncoded
    @POST("buriedPoint/upload")
    Observable<Object> uploadBuriedPoints(@Field("type") int type, @Field("extra") String extra,
                                          @Field("records") String records);

    @GET("repayment/index")
    Observable<RepaymentBean> loadRepayment();
    @FormUrlEncoded
    @POST("user/checkPhone")
    Observable<PhoneStatusBean> checkPhone(@Field("phone") String phone);

    @GET("user/captcha")
    Observable<IdentifyingCodeBean> getIdentifyingCode();

    /** Sends an SMS code of the type ("register", "find_pwd") once the image captcha is right. */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<RegisterCodeBean> sendCode(@Field("phone") String phone, @Field("type") String type,
                                          @Field("captcha") String captcha, @Field("captcha_key") String captchaKey);

    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<Object> verifyCode(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/register")
    Observable<UserInfoBean> register(@Field("phone") String phone, @Field("code") String code,
                                      @Field("password") String password, @Field("source") String source,
                                      @Field("invite_code") String inviteCode, @Field("user_from") String userFrom);

    @FormUrlEncoded
    @POST("user/login")
    Observable<UserInfoBean> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/verifyResetPwd")
    Observable<Object> verifyResetPwd(@Field("phone") String phone, @Field("code") String code, @Field("new_pwd") String newPwd,
                                      @Field("true_new_pwd") String trueNewPwd, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/resetPwd")
    Observable<Object> resetPwd(@Field("phone") String phone, @Field("code") String code,
                                @Field("password") String password, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/changePwd")
    Observable<Object> changePwd(@Field("new_pwd") String newPwd, @Field("true_new_pwd") String trueNewPwd);

    /** The BaiRong SDK's report of an event (event, af_swift_number). */
    @FormUrlEncoded
    @POST("user/brAgent")
    Observable<Object> uploadBrAgentInfo(@FieldMap Map<String, String> params);
}
