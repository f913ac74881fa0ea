/*
 * Base of the app's screens. onCreate registers the screen with AppManager, colours the status
 * bar, inflates and binds the layout, then builds the presenter through Presenters before handing
 * over to initPresenter and initView. Runtime permissions go through requestPermission, which
 * keeps one listener until onRequestPermissionsResult answers it; BaseFragment routes its requests
 * here too. onDestroy undoes the setup: presenter detached, views unbound, screen removed from
 * AppManager.
 */
package com.library.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.library.common.R;
import com.library.common.app.AppManager;
import com.library.common.utils.StatusBarUtil;
import com.library.common.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: it sets its layout, binds its views, creates its presenter from the type argument P,
 * then calls initPresenter and initView. The presenter is detached when the screen goes.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Request code that marks this class's permission requests, so results carrying other codes
     * are passed over.
     */
    private static final int PERMISSION_REQUEST = 1001;

    /**
     * Null when the class names no BasePresenter type argument, so code that uses it must allow
     * for that.
     */
    protected P presenter;
    protected Context context;
    protected BaseActivity activity;
    /**
     * The layout's title bar (id title_bar), or null when the layout has none.
     */
    protected TitleBar titleBar;
    /**
     * When the page was opened and left, for page tracking.
     */
    protected long pageStartTime;
    protected long pageEndTime;

    private Unbinder unbinder;
    /**
     * Only one request waits at a time: a second requestPermission before the answer replaces this
     * listener, and the first one never hears back.
     */
    private PermissionsListener permissionsListener;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageStartTime = System.currentTimeMillis();
        AppManager.getInstance().addActivity(this);
        // The colour is set before setContentView; a subclass returns false from
        // shouldSetStatusBar to keep its own.
        if (shouldSetStatusBar()) {
            StatusBarUtil.setColor(this, R.color.global_black_color);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        context = this;
        activity = this;
        titleBar = findViewById(R.id.title_bar);
        // The presenter is made only after the views are bound, and initPresenter runs before
        // initView, so view setup can already use it.
        presenter = Presenters.create(getClass());
        initPresenter();
        initView();
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean shouldSetStatusBar() {
        return true;
    }

    public void openActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /**
     * Asks for the permissions not yet held; the listener hears once, when all are granted or
     * some are denied.
     */
    public void requestPermission(String[] permissions, PermissionsListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already held, no system dialog is shown and the listener is
        // called at once, before this method returns.
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        permissionsListener = listener;
        // Only the missing permissions are asked for; for example, with CAMERA held and
        // RECORD_AUDIO missing, the system dialog shows RECORD_AUDIO alone.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsListener listener = permissionsListener;
        // Results with another request code, or arriving when no listener is waiting, are ignored.
        if (requestCode != PERMISSION_REQUEST || listener == null) {
            return;
        }
        // Cleared before calling back, so the listener hears only once even if it starts a new
        // request.
        permissionsListener = null;
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a denial, a false rationale flag means the user chose not to be asked
                // again, so one such permission makes neverAsk true for the whole answer. Example:
                // CAMERA granted and STORAGE denied with the rationale still allowed gives
                // onDenied([STORAGE], false).
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied, neverAsk);
        }
    }

    /**
     * Explains a denied permission and offers the app's settings; with finishOnCancel the screen
     * closes when the user declines.
     */
    public void showPermissionDialog(String message, final boolean finishOnCancel) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system page of this app's own details, where its permissions
                        // can be switched on; the screen stays open.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnCancel) {
                            finish();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        pageEndTime = System.currentTimeMillis();
        // Detaching first clears the presenter's pending requests, so none answers into views that
        // are about to be unbound.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
