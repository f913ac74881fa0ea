/*
 * Lists the user's loan records from a single page request, one row each. initView fills a
 * reusable TransactionRequestBean and asks the presenter for records. The presenter calls back
 * showLoading, then showRecords or showErrorMsg. The LoadingLayout moves between loading, success,
 * empty, error and no-network states to match. Its reload button repeats the same request.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.my.bean.TransactionItemBean;
import com.peltavan.carloan.ui.my.bean.TransactionRecordListBean;
import com.peltavan.carloan.ui.my.bean.TransactionRequestBean;
import com.peltavan.carloan.ui.my.contract.TransactionRecordContract;
import com.peltavan.carloan.ui.my.presenter.TransactionRecordPresenter;


/**
 * 借款记录: the user's loans, newest first, one row each (amount and periods; date and status).
 */
public class TransactionRecordActivity extends CommonBaseActivity<TransactionRecordPresenter> implements TransactionRecordContract.View {
    private LoadingLayout mLoadingLayout;
    private RecyclerView mRvRecords;
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * Kept for the screen's lifetime, so a reload sends the same page and size as the first load.
     */
    private final TransactionRequestBean request = new TransactionRequestBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("借款记录");
        mLoadingLayout = findViewById(R.id.loading_layout);
        mRvRecords = findViewById(R.id.rv_records);
        mRvRecords.setLayoutManager(new LinearLayoutManager(this));
        mRvRecords.setAdapter(adapter);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadRecords(request);
            }
        });
        // Only page 1 with a size of 20 is ever asked for; nothing here requests later pages.
        request.setPage(1);
        request.setPagsize(20);
        presenter.loadRecords(request);
    }

    @Override
    public void showRecords(TransactionItemBean records) {
        adapter.setData(records.getList());
        // The check reads the adapter's data after setData, so an empty list shows the "暂无借款记录"
        // empty state instead of a blank list.
        if (adapter.getData().isEmpty()) {
            mLoadingLayout.setEmptyText("暂无借款记录").setStatus(LoadingLayout.EMPTY);
        } else {
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Override
    public void showLoading(String message) {
        // The message is ignored; the layout's own loading state stands in for a dialog.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        // Errors both toast the message and change the layout. A lost network gets the no-network
        // state, and any other error puts its message into the error state.
        ToastUtil.showToast(error.getMessage());
        if (error.isNotNetWork()) {
            mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(error.getMessage()).setStatus(LoadingLayout.ERROR);
        }
    }

    /**
     * Uses the platform two-line list item, so no holder subclass or custom layout is needed.
     */
    static class RecordAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, TransactionRecordListBean> {
        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        /**
         * For loan_money 5000 and loan_period 12 the first line reads "￥5000 · 12期". The second
         * line joins loan_time and loan_status with two spaces.
         */
        @Override
        public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1))
                    .setText("￥" + item.getLoan_money() + " · " + item.getLoan_period() + "期");
            ((TextView) holder.itemView.findViewById(android.R.id.text2))
                    .setText(item.getLoan_time() + "  " + item.getLoan_status());
        }
    }
}
