/*
 * newInstance stores the picture, page address and login flag in the arguments Bundle, and
 * onCreateView reads them back, both to load the picture and again at tap time. A tap on the
 * picture closes the dialog, then either sends the user to login or opens the page in
 * WebViewActivity. The close button only closes it.
 */
package com.peltavan.carloan.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.library.common.base.BaseDialogFragment;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.ui.main.WebViewActivity;

/**
 * The promotion's picture; a tap opens its page, or asks to log in first when the page needs it.
 */
public class ActivityFragmentDialog extends BaseDialogFragment {
    public static String TAG = "ActivityFragmentDialog";

    public static ActivityFragmentDialog newInstance(String image, String url, String needLogin) {
        ActivityFragmentDialog dialog = new ActivityFragmentDialog();
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("url", url);
        args.putString("needLogin", needLogin);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_activity, container, false);
        ImageView image = view.findViewById(R.id.iv_image);
        // The default image shows while loading and replaces a failed or missing picture.
        Glide.with(this).load(getArguments().getString("image")).placeholder(R.drawable.image_default)
                .error(R.drawable.image_default).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the activity's state has already
                // been saved.
                dismissAllowingStateLoss();
                // Only the exact string "1" demands login, and only when no user is logged in; any
                // other value, null included, opens the page directly.
                if ("1".equals(getArguments().getString("needLogin")) && !App.getConfig().isLogin()) {
                    App.toLogin(getActivity());
                } else {
                    WebViewActivity.start(getActivity(), getArguments().getString("url"));
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
