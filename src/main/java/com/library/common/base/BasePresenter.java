/*
 * Base of presenters: attachView and detachView bracket the life of the screen's view, and
 * toSubscribe runs an Observable on the io scheduler while passing its events to the caller's
 * observer on the main thread. Every subscription joins one CompositeDisposable, which detachView
 * clears.
 */
package com.library.common.base;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view of a screen and runs its requests: off the main thread, answered on it (an empty
 * answer arrives as null), and disposed when the view detaches.
 */
public class BasePresenter<V> {
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so the same presenter can subscribe
        // again after a new attachView.
        disposables.clear();
        mView = null;
    }

    protected <T> void toSubscribe(Observable<T> observable, final Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io()).subscribe(new Observer<T>() {
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe is not posted: it runs on the calling thread before the work starts.
                disposable = d;
                disposables.add(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(final T answer) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        observer.onNext(answer);
                    }
                });
            }

            @Override
            public void onError(final Throwable e) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(e);
                    }
                });
            }

            @Override
            public void onComplete() {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        observer.onComplete();
                    }
                });
            }

            // Events reach the main thread in the order they were posted, so onNext always comes
            // before onComplete or onError.
            private void onMainThread(final Runnable callback) {
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // A callback already queued when detachView runs is dropped here, so no
                        // answer reaches a detached view.
                        if (!disposable.isDisposed()) {
                            callback.run();
                        }
                    }
                });
            }
        });
    }
}
