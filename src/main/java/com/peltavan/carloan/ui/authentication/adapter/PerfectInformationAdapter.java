/*
 * Binds each AuthenticationinformationBean in the adapter's data to a row: its name and a done or
 * not-done label coloured by status. Views are inflated once per holder and reused as RecyclerView
 * recycles rows.
 */
package com.peltavan.carloan.ui.authentication.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.authentication.bean.AuthenticationinformationBean;

/**
 * One cell per certification item: its name and whether it is done.
 */
public class PerfectInformationAdapter extends BaseRecyclerAdapter<PerfectInformationAdapter.ViewHolder, AuthenticationinformationBean> {

    public PerfectInformationAdapter(Context context) {
        // Kept for ContextCompat.getColor when binding.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perfect_information, parent, false));
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        AuthenticationinformationBean bean = getData().get(position);
        holder.tvName.setText(bean.getName());
        // Only status 1 counts as done; 0, 2 or any other value shows not done in grey.
        holder.tvStatus.setText(bean.getStatus() == 1 ? "已认证" : "未认证");
        holder.tvStatus.setTextColor(ContextCompat.getColor(context, bean.getStatus() == 1 ? R.color.theme_color : R.color.text_grey));
    }

    /**
     * Looks up the two text views once so binding doesn't search the view tree each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
