/*
 * Edits the three work fields: initView wires the save button and asks the presenter for saved
 * values, showWorkDetail copies them in, and a successful submit posts AuthenticationRefreshEvent
 * and closes the screen. Loading and errors are shown through App's dialog and toasts.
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
import com.peltavan.carloan.ui.authentication.bean.GetWorkInfoBean;
import com.peltavan.carloan.ui.authentication.contract.WorkDetailContract;
import com.peltavan.carloan.ui.authentication.presenter.WorkDetailPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作信息: company name, phone and address; saving them completes the item (tag 2).
 */
public class LendWorkDetailsActivity extends CommonBaseActivity<WorkDetailPresenter> implements WorkDetailContract.View {
    /**
     * Null until initView finds them; every method below relies on that having run.
     */
    private EditText etCompanyName, etCompanyPhone, etCompanyAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_work_details;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("工作信息");
        etCompanyName = findViewById(R.id.et_company_name);
        etCompanyPhone = findViewById(R.id.et_company_phone);
        etCompanyAddress = findViewById(R.id.et_company_address);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map on each tap, so a second save never carries stale entries; its keys
                // are the form field names the server receives.
                Map<String, String> work = new HashMap<>();
                work.put("company_name", etCompanyName.getText().toString().trim());
                work.put("company_phone", etCompanyPhone.getText().toString().trim());
                work.put("company_address", etCompanyAddress.getText().toString().trim());
                presenter.submitWorkDetail(work);
            }
        });
        // Started after the fields exist, since its answer writes into them.
        presenter.loadWorkDetail();
    }

    @Override
    public void showWorkDetail(GetWorkInfoBean.ItemBean work) {
        // With no saved work info the fields stay as typed or empty.
        if (work != null) {
            etCompanyName.setText(work.getCompany_name());
            etCompanyPhone.setText(work.getCompany_phone());
            etCompanyAddress.setText(work.getCompany_address());
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.showToast("保存成功");
        // 2 tags the work item; posted before finish so the list reloads while this screen closes.
        EventBus.getDefault().post(new AuthenticationRefreshEvent(2));
        finish();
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
        // Errors arrive from ViewSubscriber already turned into an ErrorBean, so only its message
        // is shown.
        ToastUtil.showToast(error.getMessage());
    }
}
