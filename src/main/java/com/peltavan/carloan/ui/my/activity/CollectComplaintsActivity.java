/*
 * Shows a complaint form. On start it asks the presenter for the complaint types, and
 * showCollectionList turns each type into a styled RadioButton inside the flow group and fills in
 * the content hint. A character counter tracks the text input. On submit, the checked button's tag
 * supplies the type code, and type and text are both checked for emptiness before the presenter is
 * asked to send them. onSubmitSuccess closes the screen, while presenter errors are shown as
 * toasts and leave the form unchanged.
 */
package com.peltavan.carloan.ui.my.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.my.bean.CollectionBean;
import com.peltavan.carloan.ui.my.contract.CollectComplaintsContract;
import com.peltavan.carloan.ui.my.presenter.CollectComplaintsPersenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.Tool;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.FlowRadioGroup;

/**
 * Name: 催收投诉
 */

public class CollectComplaintsActivity extends CommonBaseActivity<CollectComplaintsPersenter> implements CollectComplaintsContract.View {

    @BindView(R.id.edt_complaints_input)
    EditText mEdtComplaintsInput;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.frg_complaints_type)
    FlowRadioGroup mFrgComplaintsType;
    @BindView(R.id.tv_type_hint)
    TextView mTvTypeHint;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_content_hint)
    TextView mTvContentHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_complaints;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("催收投诉");
        TextViewUtil.setSpanColor(mTvTypeHint, 0, 1, Color.parseColor("#ec4c3e"));
        mEdtComplaintsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length out of 200; for example, 35 typed
                // characters give "35/200". It only displays the count and does not stop input
                // itself.
                if (charSequence.length() == 0) {
                    mTvNumber.setText("0/200");
                } else {
                    mTvNumber.setText(charSequence.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //获取投诉类型
        presenter.getCollectionList();
    }

    @Override
    public void showLoading(String msg) {
        App.loadingDefault(this);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        ToastUtil.showToast(msg.getMessage());
    }

    @Override
    public void showCollectionList(CollectionBean collectionBean) {
        // Buttons are appended to whatever the group already holds, one per list entry, in list
        // order.
        for (int i = 0; i < collectionBean.getCollection_list().size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setPadding(Tool.dpToPx(context, 12), Tool.dpToPx(context, 8), Tool.dpToPx(context, 12), Tool.dpToPx(context, 8));
            // The type code is stored as the button's tag; onViewClicked reads it back and casts
            // it to String.
            radioButton.setTag(collectionBean.getCollection_list().get(i).getCollection_type());
            // A transparent button drawable hides the radio circle, so the checked state is shown
            // only by the selector background and text colour.
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setText(collectionBean.getCollection_list().get(i).getCollection_title());
            radioButton.setTextColor(getResources().getColorStateList(R.color.selector_complaints_rb));
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            radioButton.setBackgroundResource(R.drawable.selector_rb_complaints);
            mFrgComplaintsType.addView(radioButton);
        }
        // The content hint comes from the same response as the types, so it appears only once they
        // have loaded.
        mTvContentHint.setText(collectionBean.getCollection_content());
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.showToast("提交成功");
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String type = null;
        // -1 means no button is checked, which leaves type null so the empty check below rejects
        // the submit. This also happens before the types have loaded, while the group is still
        // empty.
        if (mFrgComplaintsType.getCheckedRadioButtonId() != -1) {
            // The checked button is looked up by its ID in the activity's view tree so its tag can
            // be read.
            View checkedView = findViewById(mFrgComplaintsType.getCheckedRadioButtonId());
            type = (String) checkedView.getTag();
        }

        String text = mEdtComplaintsInput.getText().toString();
        // Type is checked before text, so when both are missing only the type prompt is shown.
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast("请选择您遇到的问题");
        } else if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("请输入投诉内容");
        } else {
            // The loading view is shown directly here, not through showLoading, before the request
            // is sent.
            App.loadingDefault(this);
            presenter.submitComplaint(type, text);
        }
    }
}
