/*
 * Keeps a list of data rows followed by footer views and maps both onto RecyclerView positions.
 * Rows take positions 0 to size-1 with view type 0; footers follow, each with its own negative
 * type. Subclasses create and bind row holders. The adapter fills context and inflater from the
 * parent when a holder is created, and stores the row in item before each bind.
 */
package com.library.common.widgets.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据和尾部View。子类只创建和绑定数据行；绑定前 item 已是当前行的数据，
 * inflater 和 context 取自 RecyclerView。
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Footer view types count down from here, one new type per added footer view. */
    private static final int FOOTER_TYPE_BASE = -1000;

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Holds only the row of the most recent bind. It changes on every bind, so read it inside
     * onBindItemHolder.
     */
    protected T item;

    private final List<T> data = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    private int nextFooterType = FOOTER_TYPE_BASE;
    private OnItemClick onItemClick;

    public abstract VH onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(VH holder, int position);

    public void setData(List<T> data) {
        // Copies the entries, so later changes to the caller's list don't reach the adapter; null
        // empties it.
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = this.data.size();
        this.data.addAll(data);
        // With 10 rows and 5 added, positions 10 to 14 are announced, and the footers move down
        // after them.
        notifyItemRangeInserted(start, data.size());
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the live internal list; changes made through it aren't announced to the
        // RecyclerView.
        return data;
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // Each footer gets a new type (-1000, -1001 and so on), so every footer view has a holder
        // of its own.
        footerTypes.add(nextFooterType--);
        // The new footer is last: with 10 rows, the first footer is inserted at position 10.
        notifyItemInserted(data.size() + footerViews.size() - 1);
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public void removeAllFooterView() {
        if (footerViews.isEmpty()) {
            return;
        }
        int count = footerViews.size();
        footerViews.clear();
        // nextFooterType isn't reset, so footers added later get fresh types.
        footerTypes.clear();
        // Footers start right after the rows, so the removed range begins at data.size().
        notifyItemRangeRemoved(data.size(), count);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return data.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            return footerTypes.get(position - data.size());
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        // A footer type maps back to its view by index; any other type is a row type and goes to
        // the subclass.
        int footer = footerTypes.indexOf(viewType);
        if (footer >= 0) {
            View view = footerViews.get(footer);
            // A view can have only one parent, so it is detached from any earlier holder before
            // reuse.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position >= data.size()) {
            // Footer positions need no binding, and item is left unchanged for them.
            return;
        }
        item = data.get(position);
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time, so it stays correct after inserts
                    // or removals. Footers and holders with no position are ignored.
                    int index = holder.getAdapterPosition();
                    if (onItemClick != null && index != RecyclerView.NO_POSITION && index < data.size()) {
                        onItemClick.onItemClick(v, index);
                    }
                }
            });
        }
        onBindItemHolder((VH) holder, position);
    }

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }
}
