/*
 * Inflates a fixed tips layout whose only action is the tv_know view, which closes the dialog;
 * nothing is passed in and nothing is reported back.
 */
package com.peltavan.carloan.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.common.base.BaseDialogFragment;
import com.peltavan.carloan.R;

/**
 * 行驶证拍照提示: how to photograph the driving licence; "我知道了" closes it.
 */
public class CardIdentifiTipsDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_identifi_tips, container, false);
        view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss would raise after
                // the activity's state is saved.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
