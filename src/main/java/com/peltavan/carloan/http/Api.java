package com.peltavan.carloan.http;

import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.home.bean.ConfirmLoanResponseBean;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.peltavan.carloan.ui.home.bean.InstallmentDetailsListBean;
import com.peltavan.carloan.ui.home.bean.LoanAgreementBean;
import com.peltavan.carloan.ui.my.bean.MembershipPrivilegesBean;
import com.peltavan.carloan.ui.my.bean.MenuBean;
import com.peltavan.carloan.ui.repayment.bean.RepaymentBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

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

    @GET("index")
    Observable<HomeIndexResponseBean> index();

    @FormUrlEncoded
    @POST("loan/toLoan")
    Observable<ConfirmLoanResponseBean> toLoan(@Field("agreement") String agreement,
                                               @Field("forceAuthentication") String forceAuthentication,
                                               @Field("noDesirePattern") String noDesirePattern,
                                               @Field("noDown") String noDown);

    @FormUrlEncoded
    @POST("loan/confirmFailed")
    Observable<Object> confirmFailed(@Field("toLoanSign") String toLoanSign);

    @GET("loan/installmentDetails")
    Observable<InstallmentDetailsListBean> getInstallmentDetails(@QueryMap Map<String, String> map);

    @GET("loan/agreements")
    Observable<LoanAgreementBean> getLoanAgreementList();

    @GET("member/privileges")
    Observable<MembershipPrivilegesBean> getMembershipPrivileges();

    @POST("message/allRead")
    Observable<Object> messageAllRead();

    @FormUrlEncoded
    @POST("user/uploadContents")
    Observable<Object> upLoadContents(@Field("uploadType") String uploadType, @Field("content") String content);

    @GET("repayment/index")
    Observable<RepaymentBean> loadRepayment();
}
