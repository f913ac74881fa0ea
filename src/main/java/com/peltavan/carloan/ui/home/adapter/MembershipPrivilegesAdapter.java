/*
 * Lists membership privileges as rows that each show an activity title and a rounded remote image.
 * Rows come from list_item_membership_privileges. Binding sets the title text and hands the image
 * URL to Glide, which loads it into the row's ImageView.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.widgets.glide.GlideRoundTransform;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class MembershipPrivilegesAdapter extends BaseRecyclerAdapter<MembershipPrivilegesAdapter.ViewHolder, MembershipPrivilegesBean.LevelListBean.PrivilegesBean> {

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_item_membership_privileges, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        holder.mTvItemShow.setText(item.getActivity_title());
        // Glide is given the ImageView itself, so it cancels any earlier request on a recycled
        // view. The jqqd mipmap is both placeholder and error image, and GlideRoundTransform gets
        // the context and 8.
        Glide.with(context).load(item.getActivity_img())
                .placeholder(R.mipmap.jqqd)
                .error(R.mipmap.jqqd)
                .transform(new GlideRoundTransform(context,8))
                .into(holder.mItemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_show)
        TextView mTvItemShow;
        @BindView(R.id.iv_item_img)
        ImageView mItemView;
        /**
         * The holder fields stay package-private so the binding class can assign them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
