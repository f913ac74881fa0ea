/*
 * Shows activity tabs whose labels are padded to a common width, each topped with a 30dp remote
 * icon. setData records the longest title, and onBindItemHolder pads each shorter title to that
 * length. Binding then starts a Glide load whose result becomes the tab's top compound drawable.
 * Each holder keeps its pending icon target so its next bind can cancel it.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.library.common.utils.Tool;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

import java.util.List;

public class HomeActivityAdapter extends BaseRecyclerAdapter<HomeActivityAdapter.ViewHolder, HomeIndexResponseBean.IndexListBean> {
    /**
     * Longest title length of the list last given to setData.
     */
    private  int maxTitleLength;
    @Override
    public void setData(List<HomeIndexResponseBean.IndexListBean> datas) {
        // The list is stored first, so the base class holds the same data that the loop measures.
        super.setData(datas);

        // Scans the new list after the base class stores it.
        maxTitleLength = 0;
        // An empty list leaves maxTitleLength at 0. For titles "ab", "abcd" and "abc" it ends at
        // 4.
        for (int i=0;i<datas.size();i++){
            if (maxTitleLength<datas.get(i).getActTitle().length()){
                    maxTitleLength=datas.get(i).getActTitle().length();
            }
        }
    }

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.wanle_activity_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemHolder(final ViewHolder holder, int position) {
        // pad shorter titles with ideographic spaces so all tabs line up
        if (item.getActTitle().length()<maxTitleLength){
            StringBuilder sb=new StringBuilder(item.getActTitle());
            for (int i=0;i<maxTitleLength-item.getActTitle().length();i++){
                sb.append("\u3000");
            }
            holder.mTvTab.setText(sb.toString());
        }else {
        holder.mTvTab.setText(item.getActTitle());}
        // A recycled holder drops the load of its earlier item, which could land after this one.
        if (holder.iconTarget != null) {
            Glide.clear(holder.iconTarget);
        }
        // into returns the SimpleTarget it was given, and that target is kept for the next clear.
        // Nothing is cached on disk, and both the placeholder and the error image are
        // image_default.
        holder.iconTarget = Glide.with(context).load(item.getActImage())
                .placeholder(R.drawable.image_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.image_default).into(new SimpleTarget<GlideDrawable>(Tool.dpToPx(context, 30.0F), Tool.dpToPx(context, 30.0F)) {
            // Passing 30dp to SimpleTarget sets the requested size. setBounds is still needed
            // because setCompoundDrawables draws with the drawable's own bounds.
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                resource.setBounds(0, 0, Tool.dpToPx(HomeActivityAdapter.this.context, 30.0F), Tool.dpToPx(HomeActivityAdapter.this.context, 30.0F));
                // Only the top slot gets the icon. The nulls also remove any left, right or bottom
                // drawable the recycled view held.
                holder.mTvTab.setCompoundDrawables(null, resource, null, null);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView mTvTab;
        /**
         * Null until the first bind. After that it holds the target of this holder's most recent
         * icon load.
         */
        SimpleTarget<GlideDrawable> iconTarget;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
