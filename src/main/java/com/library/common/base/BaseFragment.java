/*
 * Base of the main screen's tabs, following BaseActivity but tied to the view. onCreateView
 * inflates the layout, onViewCreated binds it and builds a fresh presenter through Presenters, and
 * onDestroyView detaches and unbinds it, so each new view gets its own presenter. Permission
 * requests go through the host BaseActivity, and page times follow onHiddenChanged.
 */
package com.library.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.common.R;
import com.library.common.utils.Tool;
import com.library.common.widgets.TitleBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A tab of the main screen: it inflates its layout, binds its views, creates its presenter from
 * the type argument P, then calls initPresenter and initView once per view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    protected Context context;
    protected BaseActivity activity;
    protected TitleBar titleBar;
    protected long pageStartTime;
    protected long pageEndTime;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageStartTime = System.currentTimeMillis();
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        activity = (BaseActivity) getActivity();
        titleBar = view.findViewById(R.id.title_bar);
        presenter = Presenters.create(getClass());
        initPresenter();
        initView();
    }

    /**
     * Gives a header the height of the status bar above its content, for screens drawn under a
     * see-through status bar.
     */
    public void initStatusBar(View header) {
        // Only the top padding is replaced and the other three are kept, so calling this twice
        // gives the same padding rather than double.
        header.setPadding(header.getPaddingLeft(), Tool.getStatusBarHeight(context),
                header.getPaddingRight(), header.getPaddingBottom());
    }

    public void openActivity(Class<?> target) {
        startActivity(new Intent(context, target));
    }

    public void requestPermission(String[] permissions, PermissionsListener listener) {
        // The request runs in the host, so its answer arrives through
        // BaseActivity.onRequestPermissionsResult.
        activity.requestPermission(permissions, listener);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For tabs switched by hide and show, each showing starts a new page time and each hiding
        // ends it.
        if (hidden) {
            pageEndTime = System.currentTimeMillis();
        } else {
            pageStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment itself may outlive its view; only the view's presenter and bindings are
        // released here.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
