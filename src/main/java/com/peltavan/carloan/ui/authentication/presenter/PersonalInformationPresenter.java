/*
 * Serves the personal-information screen: it loads and saves the details and turns a picture file
 * into an upload request. Each request goes through toSubscribe with a shared Subscriber that
 * shows a loading text, routes errors to showErrorMsg and stops loading on completion. The static
 * upload method builds the upload chain by reading and Base64-encoding the file and only then
 * calling the API. The view then receives the ImageDataBean together with the values it passed in.
 */
package com.peltavan.carloan.ui.authentication.presenter;

import android.util.Base64;
import android.widget.ImageView;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.authentication.bean.PersonalInformationRequestBean;
import com.peltavan.carloan.ui.authentication.contract.PersonalInformationContract;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * Loads and saves the personal information; uploads a picture of it.
 */
public class PersonalInformationPresenter extends BasePresenter<PersonalInformationContract.View> implements PersonalInformationContract.presenter {

    @Override
    public void loadPersonalInfo() {
        toSubscribe(HttpManager.getApi().loadPersonalInfo(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.showPersonalInfo((PersonalInformationRequestBean) o);
            }
        });
    }

    @Override
    public void submitPersonalInfo(int differentIndex, HashMap<String, String> personalInfoMap) {
        toSubscribe(HttpManager.getApi().submitPersonalInfo(personalInfoMap), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.onSaveSuccess();
            }
        });
    }

    @Override
    public void uploadImage(final File file, final Map<String, Integer> map, final ImageView imageView) {
        // file, map and imageView are final so the callback can hand them back with the result,
        // together with the "type" entry of the same map.
        toSubscribe(upload(file, map), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.showUploadResult((ImageDataBean) o, map.get("type"), file, imageView);
            }
        });
    }

    /**
     * Uploads a picture file (read off the main thread) with its kind, e.g. {type: 13, ocrtype: 4}.
     */
    public static Observable<ImageDataBean> upload(final File file, final Map<String, Integer> kind) {
        // fromCallable defers the file read until subscription and emits the encoded text once. A
        // read failure ends the stream with an error instead of throwing here.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the file, which ends the loop, and each pass
                    // copies only the n bytes just read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                // The whole file is held in memory and the text is a third larger: 3,000,000 bytes
                // become 4,000,000 characters, and NO_WRAP keeps them on one line.
                return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            }
        }).flatMap(new Function<String, ObservableSource<ImageDataBean>>() {
            @Override
            public ObservableSource<ImageDataBean> apply(String base64) {
                return HttpManager.getApi().uploadImage(kind, base64);
            }
        });
    }

    private abstract class Subscriber extends HttpSubscriber {
        @Override
        public void onSubscribe(Disposable d) {
            mView.showLoading("加载中...");
        }

        @Override
        protected void onError(ErrorBean error) {
            mView.showErrorMsg(error);
        }

        @Override
        protected void onCompleted() {
            mView.stopLoading();
        }
    }
}
