/*
 * Shows a dialog with a message, a picture-code image loaded from a URL, a code input and a submit
 * button. Builder collects the options. Through newInstance it packs most of them into the
 * fragment's arguments Bundle and adds a few extra keys, sets the two callbacks directly on the
 * instance, and shows the dialog under dialogTag. onCreateView binds the views and reads the
 * Bundle in initData, and onStart then sizes and animates the window. A submit click hands the
 * typed text to RightClickCallBack and closes the dialog; a click on the image only asks
 * RefreshImgCallBack for a new one.
 */
package com.peltavan.carloan.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltavan.carloan.R;
import com.library.common.base.BaseDialogFragment;
import com.library.common.utils.Tool;

public class VerificationCodeDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_graph_code)
    EditText mEtGraphCode;
    @BindView(R.id.iv_graph_code)
    ImageView mIvGraphCode;

    /**
     * This is the fragment-manager tag used by Builder.show, and every dialog shown through
     * Builder uses the same tag.
     */
    public static String dialogTag = "AlertFragmentDialog";

    private boolean hintTitle;

    private String enterTextColor;

    private String imgUrl;



    /**
     * Holds options before the dialog exists, and each setter returns this for chaining. show must
     * come last. Strings that are never set stay null, and cancelable stays false.
     */
    public static class Builder {
        private FragmentActivity activity;

        private String title;

        private String content;

        private String btnText;

        private String imgUrl;

        private RightClickCallBack rightClickCallBack;

        private RefreshImgCallBack refreshImgCallBack;

        private boolean cancelable;
        private boolean hintTitle;
        private String enterTextColor;


        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * set Title (not necessary)
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * set Message
         */
        public Builder setContent(String message) {
            this.content = message;
            return this;
        }

        /**
         * set Message button text
         */
        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        /**
         * set Message img url
         */
        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        /**
         * set refresh picture click event
         */
        public Builder setRefreshImgCallBack(RefreshImgCallBack refreshCallBack) {
            this.refreshImgCallBack = refreshCallBack;
            return this;
        }

        /**
         * set submit click event
         */
        public Builder setRightClickCallBack(RightClickCallBack rightCallBack) {
            this.rightClickCallBack = rightCallBack;
            return this;
        }


        public Builder setHintTitle(boolean hintTitle) {
            this.hintTitle = hintTitle;
            return this;
        }

        /**
         * set whether cancelable
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setEnterTextColor(String enterTextColor) {
            this.enterTextColor = enterTextColor;
            return this;
        }

        /** show dialog */
        public VerificationCodeDialog show() {
            // The callbacks go onto the instance, not into the Bundle, so a fragment recreated
            // from its arguments has neither of them set.
            VerificationCodeDialog dialog = newInstance(title, content, btnText,imgUrl, cancelable);
            dialog.setRightClickCallBack(rightClickCallBack);
            dialog.setRefreshImgCallBack(refreshImgCallBack);
            // This is the Bundle that newInstance created, so the extra keys join the ones already
            // in it before show.
            Bundle bundle = dialog.getArguments();
            bundle.putBoolean("hintTitle", hintTitle);
            bundle.putString("enterTextColor", enterTextColor);
            bundle.putString("imgUrl", imgUrl);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), dialogTag);
            return dialog;
        }
    }

    public interface RightClickCallBack {
        void onSubmit(String content);
    }

    public void setRightClickCallBack(RightClickCallBack rightClickCallBack) {
        this.rightClickCallBack = rightClickCallBack;
    }

    private RightClickCallBack rightClickCallBack;


    public interface RefreshImgCallBack {
        void onRefresh();
    }

    public void setRefreshImgCallBack(RefreshImgCallBack refreshImgCallBack) {
        this.refreshImgCallBack = refreshImgCallBack;
    }

    private RefreshImgCallBack refreshImgCallBack;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; every option
     * then comes from the arguments Bundle.
     */
    public VerificationCodeDialog() {
    }

    private static VerificationCodeDialog newInstance(String title, String content, String btnText,String imgUrl, boolean cancelable) {
        VerificationCodeDialog dialog = new VerificationCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btnText", btnText);
        bundle.putString("imgUrl", imgUrl);
        // initWindow reads "isCancel", while initData reads the other keys.
        bundle.putBoolean("isCancel", cancelable);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected boolean closesWhenRecreated() {
        // A code typed into it would go nowhere; the screen asks for a new one.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog window exists by the time onCreateView runs, so its enter and exit animation
        // style is set here, before the content is inflated.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_verification_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData reads bound fields, so it must run after ButterKnife.bind; run earlier, those
        // fields would still be null.
        initData();
        return view;
    }


    /**
     * Runs from onStart, once the shown window can be resized. The width becomes 80% of the
     * screen, so 1080 px gives (int)(1080 * 0.8) = 864. The height keeps the window's current
     * value.
     */
    private void initWindow() {
        getDialog().setCancelable(getArguments().getBoolean("isCancel"));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
        // Scales the content view to full size over 500 ms with an overshoot. If the view is
        // already at scale 1, nothing visibly changes.
        getView().animate().scaleX(1).scaleY(1).setDuration(500).setInterpolator(new OvershootInterpolator());
    }

    private void initData() {
        hintTitle = getArguments().getBoolean("hintTitle");
        enterTextColor = getArguments().getString("enterTextColor");
        imgUrl = getArguments().getString("imgUrl");
        mEtGraphCode.setTag(4);
        Tool.bindInputValidation(getContext(), mTvSubmit, mEtGraphCode);
        // A null "content" argument keeps the text already set in the layout.
        mTvContent.setText(getArguments().getString("content") == null ? mTvContent.getText().toString() : getArguments().getString("content"));
        // Only strings containing '#' reach Color.parseColor, for example "#FF5722". A null, an
        // empty string or a name like "red" leaves the layout's color.
        if (!TextUtils.isEmpty(enterTextColor) && enterTextColor.contains("#")) {
            mTvSubmit.setTextColor(Color.parseColor(enterTextColor));
        }

        mTvSubmit.setText(getArguments().getString("btnText"));
        // Disk caching is off, so each load of the URL fetches it again. The default banner icon
        // shows both while loading and when the load fails.
        Glide.with(this)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_banner_default)
                .error(R.mipmap.icon_banner_default)
                .into(mIvGraphCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @OnClick({R.id.tv_submit, R.id.iv_graph_code, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Submit passes the raw text, possibly empty, and closes the dialog whether or not
                // a callback is set.
                if (rightClickCallBack != null) {
                    rightClickCallBack.onSubmit(mEtGraphCode.getText().toString());
                }
                dismiss();
                break;
            case R.id.iv_graph_code:
                // This only notifies the callback; the dialog does not reload mIvGraphCode itself.
                if (refreshImgCallBack != null) {
                    refreshImgCallBack.onRefresh();
                }
                break;
            case R.id.iv_cancel:
                // Closes the dialog without calling either callback.
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the submit callback is cleared here; refreshImgCallBack stays set.
        rightClickCallBack = null;
    }
}
