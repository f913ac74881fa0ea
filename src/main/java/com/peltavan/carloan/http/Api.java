package com.peltavan.carloan.http;

import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.my.bean.MenuBean;
import com.peltavan.carloan.ui.repayment.bean.RepaymentBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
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
}
