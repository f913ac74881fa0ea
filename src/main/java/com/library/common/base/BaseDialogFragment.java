package com.library.common.base;

import android.support.v4.app.DialogFragment;

import butterknife.Unbinder;

/**
 * A dialog whose subclass binds its views into unbinder; they are unbound with its view.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
