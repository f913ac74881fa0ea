/*
 * Edits name, ID number and address: initView wires the save button and asks the presenter for
 * saved data, showPersonalInfo fills the fields from its item, and onSaveSuccess posts
 * AuthenticationRefreshEvent before closing. showUploadResult draws an uploaded picture into
 * whichever ImageView the presenter passes back.
 */
package com.peltavan.carloan.ui.authentication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.authentication.bean.PersonalInformationBean;
import com.peltavan.carloan.ui.authentication.bean.PersonalInformationRequestBean;
import com.peltavan.carloan.ui.authentication.contract.PersonalInformationContract;
import com.peltavan.carloan.ui.authentication.presenter.PersonalInformationPresenter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

/**
 * 个人信息: name, ID number and address; saving them completes the item (tag 1).
 */
public class PersonalInformationActivity extends CommonBaseActivity<PersonalInformationPresenter> implements PersonalInformationContract.View {
    /**
     * Found in initView and null before it.
     */
    private EditText etName, etIdNumber, etAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("个人信息");
        etName = findViewById(R.id.et_name);
        etIdNumber = findViewById(R.id.et_id_number);
        etAddress = findViewById(R.id.et_address);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built fresh per tap; its keys name the form fields the save request sends.
                HashMap<String, String> info = new HashMap<>();
                info.put("name", etName.getText().toString().trim());
                info.put("id_number", etIdNumber.getText().toString().trim());
                info.put("address", etAddress.getText().toString().trim());
                // The 0 is handed to the presenter as is; the map holds the trimmed values, empty
                // where a field was left blank.
                presenter.submitPersonalInfo(0, info);
            }
        });
        // Runs after the fields are found so the answer can fill them.
        presenter.loadPersonalInfo();
    }

    @Override
    public void showPersonalInfo(PersonalInformationRequestBean personalInformationBean) {
        PersonalInformationBean info = personalInformationBean.getItem();
        // Only the item may be missing: then the fields keep whatever they already show.
        if (info != null) {
            etName.setText(info.getName());
            etIdNumber.setText(info.getId_number());
            etAddress.setText(info.getAddress());
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtil.showToast("保存成功");
        // 1 tags this item; the event goes out before finish so listeners reload.
        EventBus.getDefault().post(new AuthenticationRefreshEvent(1));
        finish();
    }

    @Override
    public void showUploadResult(ImageDataBean imageDataBean, int type, File oldFile, ImageView imageView) {
        // Shows the local oldFile in the given view, with the default image while it decodes and
        // again if it cannot be read.
        Glide.with(this).load(oldFile).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(imageView);
    }

    @Override
    public void showLoading(String message) {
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
