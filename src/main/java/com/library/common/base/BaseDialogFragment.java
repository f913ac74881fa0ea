/*
 * Base of the app's dialogs: a subclass sets unbinder when it binds its views, onDestroyView
 * releases it, and closesWhenRecreated lets a dialog close itself after the framework rebuilds it.
 */
package com.library.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import butterknife.Unbinder;

/**
 * A dialog whose subclass binds its views into unbinder; they are unbound with its view.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callbacks are kept in fields, which a dialog the framework recreates doesn't get back.
        if (savedInstanceState != null && closesWhenRecreated()) {
            // savedInstanceState is non-null only when the framework rebuilds the dialog, never on
            // a first show.
            dismiss();
        }
    }

    /**
     * Whether a recreated dialog has lost what its buttons do, and so closes.
     */
    protected boolean closesWhenRecreated() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView without a new binding skips the unbind.
            unbinder = null;
        }
    }
}
