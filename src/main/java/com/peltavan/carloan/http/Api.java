package com.peltavan.carloan.http;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The back end's requests. Answers are plain JSON; a failure comes with an error status and a
 * body {"code": ..., "message": ...}.
 */
public interface Api {
    @FormUrlEncoded
    @POST("buriedPoint/upload")
    Observable<Object> uploadBuriedPoints(@Field("type") int type, @Field("extra") String extra,
                                          @Field("records") String records);
}
