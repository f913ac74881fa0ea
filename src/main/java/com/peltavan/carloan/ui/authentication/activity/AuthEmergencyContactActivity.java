/*
 * Shows a form for two emergency contacts, fills it from the server through the presenter and
 * sends it back on save. initView finds the six fields, wires the save button and starts
 * loadRelations; the presenter answers through showRelationInfo, onSaveSuccess and the loading and
 * error callbacks. A successful save posts AuthenticationRefreshEvent so the certification screens
 * reload before this screen closes.
 */
package com.peltavan.carloan.ui.authentication.activity;

import android.view.View;
import android.widget.EditText;

import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.ui.authentication.bean.MyRelationBean;
import com.peltavan.carloan.ui.authentication.contract.EmergencyContactContract;
import com.peltavan.carloan.ui.authentication.presenter.EmergencyContactPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 紧急联系人: two contacts (relation, name, phone); saving them completes the item (tag 3).
 */
public class AuthEmergencyContactActivity extends CommonBaseActivity<EmergencyContactPresenter> implements EmergencyContactContract.View {
    /**
     * Fields ending in 1 and 2 hold the first and second contact; they are null until initView
     * runs.
     */
    private EditText etRelation1, etName1, etPhone1, etRelation2, etName2, etPhone2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_emergency_contact;
    }

    @Override
    public void initPresenter() {
        // Must run before initView's presenter calls, since their answers come back through this
        // view.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("紧急联系人");
        etRelation1 = findViewById(R.id.et_relation1);
        etName1 = findViewById(R.id.et_name1);
        etPhone1 = findViewById(R.id.et_phone1);
        etRelation2 = findViewById(R.id.et_relation2);
        etName2 = findViewById(R.id.et_name2);
        etPhone2 = findViewById(R.id.et_phone2);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go relation, phone, name for each contact, matching the field order of
                // the submit request rather than the order the fields are declared here.
                presenter.submitEmergencyContacts(text(etRelation1), text(etPhone1), text(etName1),
                        text(etRelation2), text(etPhone2), text(etName2));
            }
        });
        // Loads saved contacts last, after every field is found, because showRelationInfo writes
        // into all six.
        presenter.loadRelations();
    }

    /**
     * Trims surrounding spaces; an untouched field is sent as an empty string.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void showRelationInfo(MyRelationBean myRelationBean) {
        // A null value from the bean leaves that field empty, since a TextView shows null as empty
        // text; a late answer overwrites anything already typed.
        etRelation1.setText(myRelationBean.getRelation1());
        etName1.setText(myRelationBean.getName1());
        etPhone1.setText(myRelationBean.getPhone1());
        etRelation2.setText(myRelationBean.getRelation2());
        etName2.setText(myRelationBean.getName2());
        etPhone2.setText(myRelationBean.getPhone2());
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.showToast("保存成功");
        // Posted before finish so the certification list reloads; 3 is the tag of this item.
        EventBus.getDefault().post(new AuthenticationRefreshEvent(3));
        finish();
    }

    @Override
    public void showLoading(String message) {
        // Called by ViewSubscriber when a request with loading text starts; stopLoading follows at
        // its end.
        App.loadingContent(this, message);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.showToast(error.getMessage());
    }
}
