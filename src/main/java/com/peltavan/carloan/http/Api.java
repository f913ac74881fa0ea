/*
 * Declares each back-end request as a Retrofit method that HttpManager turns into an
 * implementation against the configured base URL, so every path here is relative. Each call
 * returns an RxJava 2 Observable that sends nothing until subscribed, and a presenter's
 * HttpSubscriber then receives either the Gson-parsed bean or the error. @Field and @FieldMap
 * parameters require the @FormUrlEncoded mark, while GET requests carry their values in the query
 * string. Methods typed Observable<Object> let Gson parse whatever body comes back into generic
 * maps, so callers of those only learn that the request succeeded.
 */
package com.peltavan.carloan.http;

import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.home.bean.ConfirmLoanResponseBean;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.home.bean.ApplyLoanBean;
import com.peltavan.carloan.ui.my.bean.CollectionBean;
import com.peltavan.carloan.ui.my.bean.HappSmallBean;
import com.peltavan.carloan.ui.my.bean.MenuBean;
import com.peltavan.carloan.ui.my.bean.MoreBean;
import com.peltavan.carloan.ui.my.bean.TransactionItemBean;
import com.peltavan.carloan.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.peltavan.carloan.ui.home.bean.InstallmentDetailsListBean;
import com.peltavan.carloan.ui.home.bean.LoanAgreementBean;
import com.peltavan.carloan.ui.my.bean.MembershipPrivilegesBean;
import com.peltavan.carloan.ui.repayment.bean.RepaymentBean;
import com.library.common.bean.UserInfoBean;
import com.peltavan.carloan.ui.login.bean.IdentifyingCodeBean;
import com.peltavan.carloan.ui.login.bean.PhoneStatusBean;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.peltavan.carloan.ui.authentication.bean.AmountBean;
import com.peltavan.carloan.ui.authentication.bean.GetWorkInfoBean;
import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.authentication.bean.MyRelationBean;
import com.peltavan.carloan.ui.authentication.bean.PersonalInformationRequestBean;
import com.peltavan.carloan.ui.authentication.bean.PertfecInformationRequestBean;
import com.peltavan.carloan.ui.my.bean.CarInformationBean;
import com.peltavan.carloan.ui.my.bean.CarTaskBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The back end's requests. Answers are plain JSON; a failure comes with an error status and a
 * body {"code": ..., "message": ...}.
 */
public interface Api {
    /**
     * Parameterless GET; like every call here, the only user context it carries is the token
     * header that HttpManager's interceptor adds when someone is logged in.
     */
    @GET("main/menu")
    Observable<MenuBean> menu();

    /**
     * Parsed into ActivityBean by Gson; fields absent from the body keep their default values
     * instead of failing the request.
     */
    @GET("main/activity")
    Observable<ActivityBean> activity();

    /**
     * Shares CouponDiscountBean with coupons below, so both answers are read in the same shape.
     */
    @GET("main/couponDiscount")
    Observable<CouponDiscountBean> couponDiscount();

    /**
     * Form fields type, extra and records; records travels as one string field, so the caller
     * serialises any list of records before the call.
     */
    @FormUrlEncoded
    @POST("buriedPoint/upload")
    Observable<Object> uploadBuriedPoints(@Field("type") int type, @Field("extra") String extra,
                                          @Field("records") String records);

    @GET("my/index")
    Observable<MoreBean> loadData();

    @POST("user/logout")
    Observable<Object> loginOut();

    /**
     * Sends the given string unchanged as pay_password; this interface applies no encoding of its
     * own.
     */
    @FormUrlEncoded
    @POST("my/verifyPayPwd")
    Observable<Object> verifyPayPwd(@Field("pay_password") String rsaPwd);

    /**
     * Same pay_password field as verifyPayPwd, so both take the password in the same form.
     */
    @FormUrlEncoded
    @POST("my/setPayPwd")
    Observable<Object> setPayPwd(@Field("pay_password") String rsaPwd);

    @FormUrlEncoded
    @POST("loan/apply")
    Observable<ApplyLoanBean> applyLoan(@Field("money") String money, @Field("period") String period,
                                        @Field("pay_password") String payPassword, @Field("coupon_id") String couponId,
                                        @Field("is_fenqi") String isFenqi, @Field("mac") String mac,
                                        @Field("fm_token") String fmToken, @Field("br_event") String brEvent,
                                        @Field("br_swift_number") String brSwiftNumber, @Field("longitude") String longitude,
                                        @Field("latitude") String latitude, @Field("address") String address,
                                        @Field("device_id") String deviceId);

    @GET("my/complaintTypes")
    Observable<CollectionBean> getCollectionList();

    /**
     * Both type and content are strings; an empty string is sent as an empty field, a null one is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("my/complaint")
    Observable<Object> submitComplaint(@Field("type") String type, @Field("content") String content);

    /**
     * Paged through the query string: loanRecords(2, 10) appends page=2 and pagesize=10 to the
     * path.
     */
    @GET("my/loanRecords")
    Observable<TransactionItemBean> loanRecords(@Query("page") int page, @Query("pagesize") int pageSize);

    @GET("my/coupons")
    Observable<CouponDiscountBean> coupons();

    @GET("my/smallChange")
    Observable<HappSmallBean> smallChange();

    /**
     * Posts the number as the phone field of my/withdrawCode; the answer body is not read.
     */
    @FormUrlEncoded
    @POST("my/withdrawCode")
    Observable<Object> sendVerificationCode(@Field("phone") String mobile);

    /**
     * amount, bank_card and code are all strings; code is the SMS code from the withdrawCode step.
     */
    @FormUrlEncoded
    @POST("my/withdraw")
    Observable<WithdrawalSuccessBean> withdraw(@Field("amount") String amount, @Field("bank_card") String bankCard,
                                               @Field("code") String smsCode);
    /**
     * No parameters; the answer fills HomeIndexResponseBean.
     */
    @GET("index")
    Observable<HomeIndexResponseBean> index();

    /**
     * Four string flags posted as form fields; their accepted values are decided by the server and
     * are not checked here.
     */
    @FormUrlEncoded
    @POST("loan/toLoan")
    Observable<ConfirmLoanResponseBean> toLoan(@Field("agreement") String agreement,
                                               @Field("forceAuthentication") String forceAuthentication,
                                               @Field("noDesirePattern") String noDesirePattern,
                                               @Field("noDown") String noDown);

    /**
     * Posts a single toLoanSign field; the body of the answer is not read.
     */
    @FormUrlEncoded
    @POST("loan/confirmFailed")
    Observable<Object> confirmFailed(@Field("toLoanSign") String toLoanSign);

    /**
     * Every map entry becomes one query parameter, so a map {a: b} gives a=b in the query string;
     * Retrofit rejects a null key or value in the map with an exception instead of sending the
     * request.
     */
    @GET("loan/installmentDetails")
    Observable<InstallmentDetailsListBean> getInstallmentDetails(@QueryMap Map<String, String> map);

    @GET("loan/agreements")
    Observable<LoanAgreementBean> getLoanAgreementList();

    @GET("member/privileges")
    Observable<MembershipPrivilegesBean> getMembershipPrivileges();

    @POST("message/allRead")
    Observable<Object> messageAllRead();

    /**
     * uploadType says what content holds; both are sent as strings, so structured content must be
     * serialised by the caller.
     */
    @FormUrlEncoded
    @POST("user/uploadContents")
    Observable<Object> upLoadContents(@Field("uploadType") String uploadType, @Field("content") String content);

    @GET("repayment/index")
    Observable<RepaymentBean> loadRepayment();
    /**
     * Posts only the phone field, so it can be called before any token exists; the interceptor
     * then just omits the header.
     */
    @FormUrlEncoded
    @POST("user/checkPhone")
    Observable<PhoneStatusBean> checkPhone(@Field("phone") String phone);

    /**
     * Fetches the image captcha; sendCode needs the user's answer plus the captcha key, so this
     * call comes first in the SMS flow.
     */
    @GET("user/captcha")
    Observable<IdentifyingCodeBean> getIdentifyingCode();

    /** Sends an SMS code of the type ("register", "find_pwd") once the image captcha is right. */
    @FormUrlEncoded
    @POST("user/sendCode")
    Observable<RegisterCodeBean> sendCode(@Field("phone") String phone, @Field("type") String type,
                                          @Field("captcha") String captcha, @Field("captcha_key") String captchaKey);

    /**
     * type should match the type the code was sent with through sendCode.
     */
    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<Object> verifyCode(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    /**
     * Answers with UserInfoBean like login, so a registration also ends with a token that
     * HttpManager starts sending once the config stores the user.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<UserInfoBean> register(@Field("phone") String phone, @Field("code") String code,
                                      @Field("password") String password, @Field("source") String source,
                                      @Field("invite_code") String inviteCode, @Field("user_from") String userFrom);

    /**
     * The password goes as a plain form field; the returned UserInfoBean carries the token the
     * interceptor reads from the config on later requests.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserInfoBean> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * Sends the new password in two fields, new_pwd and true_new_pwd, along with the phone, SMS
     * code and type.
     */
    @FormUrlEncoded
    @POST("user/verifyResetPwd")
    Observable<Object> verifyResetPwd(@Field("phone") String phone, @Field("code") String code, @Field("new_pwd") String newPwd,
                                      @Field("true_new_pwd") String trueNewPwd, @Field("type") String type);

    /**
     * Unlike verifyResetPwd it sends the password once, under password.
     */
    @FormUrlEncoded
    @POST("user/resetPwd")
    Observable<Object> resetPwd(@Field("phone") String phone, @Field("code") String code,
                                @Field("password") String password, @Field("type") String type);

    /**
     * Has no phone or code field, so the account is known only by the token header and a logged-in
     * user is needed.
     */
    @FormUrlEncoded
    @POST("user/changePwd")
    Observable<Object> changePwd(@Field("new_pwd") String newPwd, @Field("true_new_pwd") String trueNewPwd);

    /** The BaiRong SDK's report of an event (event, af_swift_number). */
    @FormUrlEncoded
    @POST("user/brAgent")
    Observable<Object> uploadBrAgentInfo(@FieldMap Map<String, String> params);
    // Certification centre and its screens
    @GET("auth/perfectInfo")
    Observable<PertfecInformationRequestBean> loadPerfectInfo();

    /**
     * Six string fields of device and risk data; as with applyLoan, a null value drops its field
     * from the form.
     */
    @FormUrlEncoded
    @POST("auth/quota")
    Observable<AmountBean> requestAmount(@Field("mac") String mac, @Field("fm_token") String fmToken,
                                         @Field("br_event") String brEvent, @Field("br_swift_number") String brSwiftNumber,
                                         @Field("data_flag_one") String dataFlagOne, @Field("data_flag_two") String dataFlagTwo);

    /**
     * Returns AmountBean like requestAmount, so saving the info also yields a message to show.
     */
    @FormUrlEncoded
    @POST("auth/perfectInfo/save")
    Observable<AmountBean> submitPerfectInfo(@FieldMap Map<String, String> info);

    /**
     * Each map entry becomes a form field; Retrofit throws on a null key or value instead of
     * sending.
     */
    @FormUrlEncoded
    @POST("auth/moxie/upload")
    Observable<Object> uploadMoxieData(@FieldMap Map<String, String> data);

    @GET("auth/personal")
    Observable<PersonalInformationRequestBean> loadPersonalInfo();

    /**
     * The map's keys become form field names exactly as they stand.
     */
    @FormUrlEncoded
    @POST("auth/personal/save")
    Observable<Object> submitPersonalInfo(@FieldMap Map<String, String> info);

    @GET("auth/contacts")
    Observable<MyRelationBean> loadRelations();

    /**
     * Field order is relation, phone, name for each contact; all six are strings, so swapped
     * arguments still compile and are sent under the wrong names.
     */
    @FormUrlEncoded
    @POST("auth/contacts/save")
    Observable<Object> submitEmergencyContacts(@Field("relation1") String relation1, @Field("phone1") String phone1,
                                               @Field("name1") String name1, @Field("relation2") String relation2,
                                               @Field("phone2") String phone2, @Field("name2") String name2);

    @GET("auth/work")
    Observable<GetWorkInfoBean> loadWorkDetail();

    /**
     * Map keys are sent as field names unchanged, e.g. company_name from LendWorkDetailsActivity.
     */
    @FormUrlEncoded
    @POST("auth/work/save")
    Observable<Object> submitWorkDetail(@FieldMap Map<String, String> work);

    /** A picture, Base64 in a form field, with its kind (type, ocrtype). */
    @FormUrlEncoded
    @POST("upload/image")
    Observable<ImageDataBean> uploadImage(@FieldMap Map<String, Integer> kind, @Field("image") String base64);

    @GET("car/info")
    Observable<CarInformationBean> getCarInformation();

    /**
     * function and task_id are both strings, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("car/task")
    Observable<CarTaskBean> queryCarTask(@Field("function") String function, @Field("task_id") String taskId);

    /**
     * Posts vin and register_date as given; no date format is applied here.
     */
    @FormUrlEncoded
    @POST("car/verify")
    Observable<Object> verifyVehicle(@Field("vin") String vin, @Field("register_date") String registerDate);
}
