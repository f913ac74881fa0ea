/*
 * Adapts RxJava's Observer callbacks for request results: subclasses implement onNext,
 * onError(ErrorBean) and onCompleted. Any Throwable is first turned into an ErrorBean by
 * toErrorBean, which tells server-side HTTP errors, network failures and everything else apart.
 * onCompleted runs after both success and failure, so cleanup such as hiding a loading view
 * belongs there.
 */
package com.peltavan.carloan.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.library.common.bean.ErrorBean;

import java.io.IOException;

import io.reactivex.Observer;
import retrofit2.HttpException;

/**
 * A request's answer for a presenter: a failure becomes an ErrorBean with the server's code and
 * message, or code -4 when the server can't be reached; onCompleted follows the answer or the
 * error.
 */
public abstract class HttpSubscriber implements Observer<Object> {

    protected abstract void onError(ErrorBean error);

    protected abstract void onCompleted();

    @Override
    public void onError(Throwable e) {
        // Error first, then onCompleted: RxJava calls onError instead of onComplete, so without
        // this call a failed request would never reach the end-of-request step.
        onError(toErrorBean(e));
        onCompleted();
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    /**
     * HttpException is a RuntimeException, not an IOException, so the two branches below never
     * overlap.
     */
    static ErrorBean toErrorBean(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                // errorBody can be read only once; a missing body, non-JSON text or an absent code
                // or message field throws and lands in the fallback.
                JsonObject body = new JsonParser().parse(httpException.response().errorBody().string()).getAsJsonObject();
                return new ErrorBean(body.get("code").getAsInt(), body.get("message").getAsString(), null);
            } catch (Exception unreadable) {
                // The fallback keeps the HTTP status as the code, e.g. a 502 with an HTML page
                // becomes code 502 with a generic busy message.
                return new ErrorBean(httpException.code(), "服务器繁忙，请稍后重试", null);
            }
        }
        if (e instanceof IOException) {
            // Timeouts and refused connections are IOExceptions, so they are reported as no
            // network.
            return new ErrorBean(ErrorBean.CODE_NO_NETWORK, "网络连接失败，请检查网络", null);
        }
        // Anything else, such as a Gson failure on a success body, gets code -1.
        return new ErrorBean(-1, "数据解析失败", null);
    }
}
